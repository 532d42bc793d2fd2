/*
 * Shows audio files as RecyclerView rows labelled by name. If listener is non-null when a row is
 * bound, a tap opens the file, a long press offers rename, details or share, and a delete button
 * removes it after confirmation. The caller's List<File> is edited in place before RecyclerView is
 * notified, so the list, the rows and getItemCount stay in step. Each path is also kept in
 * FileRecordStore under its list index plus "music". Rename overwrites one key, while delete
 * clears them all and rewrites them from the shortened list so the indexes stay contiguous.
 * Handlers read the holder's position when they fire.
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

import best.app.tool.filemanager.R;
import best.app.tool.filemanager.util.FileIntents;
import best.app.tool.filemanager.util.FileRecordStore;

import fileutil.FileOps;
import fileutil.TimeFormatter;
import json.FileSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MusicAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods, so only whether listener is null matters: onBindViewHolder attaches
     * handlers only when it is set.
     */
    public interface MusicItemListener {
    }

    /**
     * This is the caller's own list, not a copy, so rename and delete change what the caller sees
     * as well.
     */
    List<File> files;
    /**
     * Records are keyed by list index plus "music", for example "2music" for the third row.
     */
    FileRecordStore store;
    /**
     * Turns each File into the JSON string that delete writes back for every remaining row.
     */
    FileSerializer converter;
    Context context;

    /**
     * Assign this before rows are bound. A row bound while it is null gets no tap, long-press or
     * delete handler until it is bound again.
     */
    public MusicItemListener listener;

    public MusicAdapter(Context context, List<File> files) {
        this.files = files;
        this.context = context;
        converter = new FileSerializer();
        // Any exception from getInstance is swallowed, which leaves store null.
        try {
            store = FileRecordStore.getInstance(context);
        } catch (Exception e) {

        }
    }

    @Override
    public final int getItemCount() {
        // Reads the live list size, so renames and deletes are reflected at once.
        return files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's params resolve against it.
        View itemView = inflater.inflate(R.layout.item_music, parent, false);
        MusicViewHolder viewHolder = new MusicViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MusicViewHolder viewHolder = (MusicViewHolder) holder;
        viewHolder.nameText.setText(files.get(position).getName());
        //添加监听
        if (listener != null) {
            //监听图标
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The position is read at click time because the bound position argument goes
                    // stale once rows above this one are removed.
                    final int  clickPosition= viewHolder.getLayoutPosition();
                    String path = files.get(clickPosition).getPath();
                    // FileIntents.openFile builds the intent for this path, and startActivity
                    // hands it to whichever app can open it.
                    Intent intent = FileIntents.openFile(path);
                    context.startActivity(intent);
                }
            });

            //监听图标部分
            viewHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    //重命名，详细信息，分享
                    String[] options = new String[]{"Rename file", "File details", "share it"};
                    // The option picked arrives below as which: 0 is rename, 1 is details, 2 is
                    // share.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.a(options, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // The index is fixed when Rename is picked, before the name
                                    // dialog opens, and the handler below edits that index.
                                    final int positionnow = viewHolder.getAdapterPosition();
                                    AlertDialog.Builder ad1 = new AlertDialog.Builder(context);
                                    final EditText editText = new EditText(context);
                                    AlertDialog.Builder inputdialog = ad1.a("Please enter a new name: ").a()
                                            .b("cancel", null)
                                            .a("determine", new DialogInterface.OnClickListener() {
                                                @Override
                                                public final void onClick(DialogInterface dialog, int which) {
                                                    // Input is trimmed, so " song " becomes "song", and
                                                    // input made only of spaces counts as empty and
                                                    // renames nothing.
                                                    String inputName = editText.getText().toString().trim();
                                                    if (inputName.equals("")) {
                                                        Toast.makeText(context, "Input can not be empty", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                    // The .mp3 extension is always appended in the same
                                                    // folder: input "b" for /sdcard/Music/a.mp3 gives
                                                    // /sdcard/Music/b.mp3.
                                                    FileOps.rename(files.get(positionnow), inputName + ".mp3");
                                                    // The list still holds the old File, and its parent
                                                    // folder is unchanged by the rename, so the new path
                                                    // is built from it.
                                                    String parentPath = files.get(positionnow).getParent();
                                                    File newFile = new File(parentPath + "/" + inputName + ".mp3");
                                                    //删除原先文件 并增加这个文件
                                                    files.remove(positionnow);
                                                    // Replacing at the same index keeps the row order,
                                                    // and with it this row's store key.
                                                    files.add(positionnow,newFile);
                                                    // Rebinds every row so the renamed one shows its new
                                                    // name.
                                                    MusicAdapter.this.notifyDataSetChanged();
                                                    Toast.makeText(context, "Rename file succeeded", Toast.LENGTH_SHORT).show();
                                                    //更新持久化存储中的数据
                                                    String key = String.valueOf(positionnow);
                                                    //删除老的路径 再更新key-key  id与之前的路径id是一致的
                                                    String value = "{\"path\":\"" + newFile.getAbsolutePath().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
                                                    // Backslashes are escaped before quotes, so the
                                                    // backslashes added for quotes are not doubled
                                                    // again. The result looks like
                                                    // {"path":"/sdcard/Music/b.mp3"}, and only this
                                                    // row's key is overwritten.
                                                    store.put(key + "music", value);
                                                }
                                            }).a(editText, 20);
                                    inputdialog.c();
                                    break;
                                case 1:
                                    // Size, name, path and the last-modified time in milliseconds
                                    // are read from the file on disk when Details is picked, not
                                    // cached.
                                    File f = files.get(viewHolder.getAdapterPosition());
                                    String size = FileOps.formatSize(f);
                                    String name = f.getName();
                                    String path = f.getAbsolutePath();
                                    String time = TimeFormatter.format(f.lastModified());
                                    AlertDialog.Builder dialog1 = new AlertDialog.Builder(context).a("File attribute").a().b("determine", null)
                                            .b("\nfile name: " + name + "\n\nFile size: " + size + "\n\nfile path: " + path + "\n\ntime: " + time);
                                    dialog1.c();
                                    break;
                                case 2:
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("audio/*");
                                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files.get(viewHolder.getAdapterPosition())));
                                    // NEW_TASK allows startActivity to work even when context is
                                    // not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(Intent.createChooser(intent, "share to"));
                                    break;
                            }

                        }
                    }).b().show();
                    // Returning true reports the long click as consumed, so its release opens no file.
                    return true;
                }
            });
            //监听删除线部分
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    //alert框 确认信息 1.确认按钮 2.通知适配器和列表删除数据 3.通知持久化存储删除数据数据

                    AlertDialog.Builder infoOfDeleteDialog = new AlertDialog.Builder(context);
                    //标题
                    infoOfDeleteDialog.a("confirm deletion");
                    //信息
                    infoOfDeleteDialog.b("Are you sure to delete the file?");
                    //取消按钮,确认按钮
                    infoOfDeleteDialog.b("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    infoOfDeleteDialog.a("determine", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            //确认操作 故出来删除的文件列表意外的数据 并移除持久化存储中的数据
                            final int position = viewHolder.getAdapterPosition();
                            //删除文件
                            FileOps.delete(FileOps.fileAt(files.get(position).getAbsolutePath()));
                            //删除持久化数据 先全部删除再市从列表里面删除 再更新删除后的列表
                            for (int keymove = 0; keymove < files.size(); keymove++) {
                                // Keys are cleared for every index while the list still has its
                                // old size, so the last old key goes too. With 4 files, deleting
                                // index 1 clears 0music to 3music, and afterwards only 0 to 2 are
                                // written back.
                                String key = String.valueOf(keymove);
                                //删除持久化存储中的数据
                                store.remove(key + "music");
                            }
                            //删除数据要对后面的数据有影响
                            files.remove(position);
                            //删除视的时候要更新视图
                            MusicAdapter.this.notifyItemRemoved(position);
                            // Rows from the removed position onward are rebound so that their
                            // shifted contents are redrawn.
                            MusicAdapter.this.notifyItemRangeChanged(position, position + 1);

                            //将更新后的列表放入到持久化数据中
                            List<String> updatelist = new ArrayList<String>();
                            // Files are serialized in list order, so each record's key matches its
                            // new index.
                            for (int i = 0; i < files.size(); i++) {
                                String jsonString = converter.serialize(files.get(i));
                                updatelist.add(jsonString);
                            }
                            //更新持久化数据
                            for (int j = 0; j < updatelist.size(); j++) {
                                String key = String.valueOf(j);
                                // Keys are rewritten from 0 with no gaps. An empty list writes
                                // nothing and leaves every music key cleared.
                                store.put(key + "music", updatelist.get(j));
                            }
                        }
                    });
                    // The dialog is shown and onClick returns straight away; the file and its
                    // records change only in the confirm handler above.
                    infoOfDeleteDialog.b().show();
                    //唤醒在此监听器上等待的线程
                    synchronized (this) {
                        // Here this is the anonymous click listener, not the adapter. notify needs
                        // that object's monitor, hence the synchronized block, and it runs as soon
                        // as the dialog appears, before any choice.
                        this.notify();
                    }
                }
            });
        }
    }

    /**
     * Holds the three views of an item_music row, looked up once when the row is created so that
     * every later bind reuses them.
     */
    final class MusicViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        LinearLayout container;
        TextView deleteButton;

        public MusicViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_music_filename);
            container = (LinearLayout) itemView.findViewById(R.id.music_linear);
            deleteButton = (TextView) itemView.findViewById(R.id.item_music_delete);
        }
    }
}
