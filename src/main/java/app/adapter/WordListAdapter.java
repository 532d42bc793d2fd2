/*
 * Shows a list of files as rows carrying each file's name. Only when listener is set does each row
 * also open its file on tap, offer rename, details or share on long press, and delete its file
 * from a delete button. The files list is the caller's own list and is edited in place by rename
 * and delete, each followed by a notify call so the RecyclerView redraws. Beside the list, a
 * FileRecordStore keeps one JSON record per row under the row index plus "word"; rename writes one
 * key, and delete clears the old keys and writes fresh ones for the new indices.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fileutil.FileOps;
import fileutil.TimeFormatter;
import best.app.tool.filemanager.R;
import best.app.tool.filemanager.util.FileIntents;
import best.app.tool.filemanager.util.FileRecordStore;
import json.FileSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class WordListAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; a non-null instance assigned to listener only acts as a switch that
     * makes onBindViewHolder attach the tap, long-press and delete handlers.
     */
    public interface ItemListener {

    }

    /**
     * Stored by reference in the constructor, so rename and delete change the same list the caller
     * passed in.
     */
    List<File> files;
    Context context;
    FileSerializer serializer;
    public ItemListener listener;
    /**
     * Left null when getInstance throws, because the constructor swallows the exception; it is
     * read only inside the rename and delete confirm handlers.
     */
    FileRecordStore store;

    public WordListAdapter(Context context, List<File> files) {
        this.files = files;
        this.context = context;
        serializer = new FileSerializer();
        try {
            store = FileRecordStore.getInstance(this.context);
        } catch (Exception e) { }
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout params and the RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_word, parent, false);
        return new WordViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        // Every handler reads the row's index from viewHolder when it runs, since rows may have
        // moved since binding.
        final WordViewHolder viewHolder = (WordViewHolder) h;
        // The name is set on every bind, but the handlers below are attached only when listener is
        // non-null, so without one the rows just show names.
        viewHolder.nameView.setText(files.get(i).getName());
        if (listener != null) {
            //点击事件调用系统打开
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The layout position is the row as last drawn, which is the one the user
                    // tapped; FileIntents.openFile builds the intent from that file's path.
                    int adapterPosition = viewHolder.getLayoutPosition();
                    Intent intent = FileIntents.openFile(files.get(adapterPosition).getPath());
                    context.startActivity(intent);
                }
            });
            //长点击文件自定义功能
            viewHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    // Option order matters: the dialog's click index i maps 0 to rename, 1 to
                    // details and 2 to share in the branches below.
                    final String[] fileName = new String[] { "Rename file", "File details", "share it"};
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.a(fileName, new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int i) {
                            // Read once when an option is picked and kept final so the nested
                            // rename confirm handler can use the same index.
                            final int position = viewHolder.getAdapterPosition();

                            if(i == 0) {
                                //重命名文件
                                final AlertDialog.Builder dialog1 = new AlertDialog.Builder(context);
                                final EditText text = new EditText(context);
                                dialog1.a( "Please enter a new name: ")
                                        .a()
                                        .b("cancel", null)
                                        .a("determine", new DialogInterface.OnClickListener(){
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            // Trimmed first, so input made only of spaces gets the
                                            // empty-input toast, and "  notes " becomes "notes".
                                            String str = text.getText().toString().trim();
                                            if(str.equals("")){
                                                Toast.makeText(context, "Input can not be empty", Toast.LENGTH_SHORT).show();
                                            }else{
                                                // ".txt" is always appended, so typing "notes" gives
                                                // notes.txt and typing "notes.txt" gives
                                                // notes.txt.txt.
                                                FileOps.rename(files.get(position), str+".txt");
                                                // files.get(position) is still the old File object,
                                                // so its parent directory is used to build the new
                                                // path, and the list entry at the same index is then
                                                // replaced with it.
                                                String Parentpath = files.get(position).getParent();
                                                File FileNewName = new File(Parentpath+"/"+str+".txt");
                                                files.remove(position);
                                                files.add(position, FileNewName);
                                                // Redraws every row, the renamed one included,
                                                // instead of only the changed position.
                                                notifyDataSetChanged();
                                                Toast.makeText(context,
                                                        "Rename file succeeded", Toast.LENGTH_SHORT).show();

                                                // quotes and backslashes in the path are escaped so the record stays valid JSON
                                                String json = "{\"path\":\""+ FileNewName.getAbsolutePath().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
                                                // The key is the row index plus "word", so renaming
                                                // the third row writes "2word", the same key scheme
                                                // the delete handler rewrites.
                                                store.put(String.valueOf(position)+"word", json);


                                            }
                                        }
                                }).a(text, 20).c();
                            } else if (i == 1) {
                                AlertDialog.Builder fileinfodialog;

                                // Details are read from the file when the option is chosen: size
                                // from FileOps.formatSize, modification time from TimeFormatter,
                                // and the absolute path shown as the path.
                                File file = files.get(position);
                                String size = FileOps.formatSize(file);
                                String fileName = file.getName();
                                String parentName = file.getAbsolutePath();
                                String time = TimeFormatter.format(file.lastModified());

                                fileinfodialog = new AlertDialog.Builder(context)
                                        .a("File attribute")
                                        .a()
                                        .b("determine", null)
                                        .b("\n" + "file name: " + fileName + "\n\n"+"File size: "+ size+"\n\n"+"file path: "+ parentName+"\n\n"+"time: "+ time);
                                fileinfodialog.c();

                            } else if (i == 2) {
                                //share file
                                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files.get(position)));
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Wrapped in a chooser titled "share to" so the user picks the
                                // receiving app.
                                context.startActivity(Intent.createChooser(shareIntent, "share to"));
                            }
                        }
                    });
                    builder.b().show();
                    // Consumed, so releasing the long press does not also open the file.
                    return true;
                }
            });
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    final AlertDialog.Builder delebuilder = new AlertDialog.Builder(context);
                    delebuilder.a("confirm deletion");
                    delebuilder.b("Are you sure to delete the file?");
                    delebuilder.b("cancel",
                            new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface arg0, int arg1) {
                                    //取消删除
                                }
                            });
                    delebuilder.a("determine",
                            new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface arg0, int arg1) {
                                    // Read when the user confirms, not when the delete button was
                                    // tapped.
                                    int temp = viewHolder.getAdapterPosition();
                                    FileOps.delete(FileOps.fileAt(files.get(temp).getAbsolutePath()));


                                    // Runs before the removal, so it clears every key from "0word"
                                    // up to the last index of the old, longer list.
                                    for(int i = 0; i < files.size(); i++) {
                                        String key = String.valueOf(i);
                                        store.remove(key+"word");
                                    }
                                    // Deleting row 1 of 3: keys 0word to 2word are cleared above,
                                    // the list shrinks to 2, and the loops below write 0word and
                                    // 1word, so the file that was row 2 now sits under 1word.
                                    files.remove(temp);
                                    // Animates only the removed row away; rows after it shift up
                                    // by one.
                                    notifyItemRemoved(temp);
                                    notifyItemRangeChanged(temp, temp + 1);
                                    List<String> newJsonList = new ArrayList<>();
                                    for(int i = 0; i < files.size(); i++) {
                                        // Every remaining file is serialized again, not just the
                                        // ones that moved, so each key once more matches its row
                                        // index.
                                        newJsonList.add(serializer.serialize(files.get(i)));
                                    }
                                    for(int i = 0; i < newJsonList.size(); i++) {
                                        String key = String.valueOf(i);
                                        store.put(key+"word",newJsonList.get(i));
                                    }
                                }
                            });
                    delebuilder.b().show();
                    synchronized (this) {
                        notify();
                    }
                }
            });
        }
    }


    /**
     * Holds the three child views looked up once per inflated row, so each bind reuses them
     * without searching the layout again.
     */
    final class WordViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        LinearLayout container;
        TextView deleteButton;

        public WordViewHolder(View view) {
            super(view);
            // The IDs come from the item_word layout inflated in onCreateViewHolder.
            nameView = (TextView) view.findViewById(R.id.item_word_name);
            container = (LinearLayout) view.findViewById(R.id.word_linear);
            deleteButton = (TextView) view.findViewById(R.id.file_word_delete);
        }
    }
}
