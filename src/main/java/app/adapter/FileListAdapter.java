/*
 * Binds a list of File objects to RecyclerView rows that show each file's name and, when a
 * listener is set, respond to a tap, a long press and the delete view. A tap opens the file with
 * an intent built by FileIntents. A long press offers a three-item menu to rename the file, show
 * its details or share it. The delete view asks for confirmation before removing the file from
 * disk and from the list. Rename and delete change the list passed to the constructor in place, so
 * the caller's list sees these changes too.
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

import java.io.File;
import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

   /**
    * Backing list whose indices are the adapter positions; rename replaces entries in it and
    * delete removes them.
    */
   List<File> files;

   /**
    * Used to inflate rows, build dialogs, show toasts and start activities, so it must be able to
    * do all four.
    */
   Context context;

   /**
    * Declares no methods; a non-null instance only acts as the switch that lets onBindViewHolder
    * attach row handlers.
    */
   public interface FileItemListener{

   }

   /**
    * While this is null, bound rows show their names but get no click, long-click or delete
    * handlers.
    */
   public FileItemListener listener;


   public FileListAdapter(Context context,List<File> files){
      this.files = files;
      this.context=context;
   }

   @Override
   public final FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
      // attachToRoot is false because RecyclerView adds the row view itself; the parent is passed
      // only so the layout params resolve.
      FileViewHolder holder =  new FileViewHolder(
         LayoutInflater.from(context).inflate(R.layout.item_file,parent,false));
      return holder;
   }

   @Override
   public final int getItemCount(){
      // Reads the live list size, so rename and delete edits are counted once the matching notify
      // call runs.
      return files.size();
   }

   @Override
   public final void onBindViewHolder(final FileViewHolder holder, final int position){
      // The bind-time position is used only for the name; the handlers below look the position up
      // again when they fire.
      final File file = files.get(position);

      holder.nameView.setText(file.getName());

      // Handlers are attached only when a listener is set.
      if(listener != null){
         holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               // getLayoutPosition gives where the row sits on screen now, not the position
               // captured when it was bound.
               int position = holder.getLayoutPosition();
               Intent intent = FileIntents.openFile(files.get(position).getPath());
               context.startActivity(intent);
            }
         });

         holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {

               // Array order fixes the which values handled below: 0 is rename, 1 is details and 2
               // is share.
               final String[] menuItemvalue = new String[]{
                  "Rename file", "File details", "share it"};


               AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

               //设置列表对话框, 第一个参数是字符串集合（String[]），第二个参数是被单击事件的监听器
               alertDialog.setItems(menuItemvalue, new DialogInterface.OnClickListener() {
                  //which是menuItemvalue数组元素的下标
                  public void onClick(DialogInterface paramDialogInterface, int which) {

                     switch (which) {
                        case 0:
                           // The row's position is read when the menu item is chosen, since rows
                           // may have moved since binding.
                           final int index = holder.getAdapterPosition();
                           // A second dialog holds the EditText for the new name, and its confirm
                           // handler reuses the index read above.
                           final AlertDialog.Builder editMsgDialog = new AlertDialog.Builder(context);
                           final EditText text = new EditText(context);
                           text.setHint("Note, please add the file suffix name, for example: .mp4");
                           editMsgDialog.a("Please enter a new name: ").a()
                              .b("cancel", null)
                              .a("determine", new DialogInterface.OnClickListener() {
                                 @Override
                                 public final void onClick(DialogInterface close, int which) {
                                    //点击确定时调用
                                    String nameS = text.getText().toString().trim();
                                    // The text was trimmed first, so a name made only of spaces is
                                    // rejected here as well.
                                    if (nameS.equals("")) {
                                       Toast.makeText(context, "Input can not be empty", Toast.LENGTH_SHORT).show();
                                    } else {
                                       // The name is used exactly as typed, suffix included; for
                                       // example, entering clip.mp4 for /sdcard/a.avi targets
                                       // /sdcard/clip.mp4.
                                       FileOps.rename(files.get(index), nameS);
                                       String parent = files.get(index).getParent();
                                       // The replacement File joins the old parent directory and
                                       // the new name, e.g. /sdcard + / + clip.mp4.
                                       File f2file = new File(parent + "/" + nameS);
                                       // Removing and re-adding at the same index keeps every
                                       // other row in its place.
                                       files.remove(index);
                                       files.add(index, f2file);

                                       // A full refresh rebinds all rows, so the renamed row shows
                                       // its new name.
                                       FileListAdapter.this.notifyDataSetChanged();

                                       Toast.makeText(context, "Rename the file successfully", Toast.LENGTH_SHORT).show();
                                    }
                                 }
                              })
                              .a(text,20)
                              .c();

                           return;
                        case 1:
                           // The position is read when Details is chosen, so it matches the row's
                           // current place in the list.
                           File currFile = files.get(holder.getAdapterPosition());

                           String fsize = FileOps.formatSize(currFile);
                           String name = currFile.getName();
                           String path = currFile.getAbsolutePath();
                           // File.lastModified returns milliseconds since the epoch, and
                           // TimeFormatter turns that into display text.
                           String lastModified = TimeFormatter.format(currFile.lastModified());

                           AlertDialog.Builder b = new AlertDialog.Builder(context)
                              .a("File attribute").a()
                              .b("determine", null)
                              .b("\nfile name: " + name + "\n\nFile size:" + fsize + "\n\nfile path: " + path + "\n\ntime: " + lastModified);

                           b.c();

                           return;
                        case 2:
                           // ACTION_SEND with the file as EXTRA_STREAM lets the user pick a target
                           // app from the chooser.
                           Intent shareIntent = new Intent(Intent.ACTION_SEND);
                           // Shared with the MIME type the file opens with.
                           shareIntent.setType(FileIntents.openFile(files.get(holder.getAdapterPosition()).getPath()).getType());
                           shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files.get(holder.getAdapterPosition())));
                           // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the context
                           // is not an Activity.
                           shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           context.startActivity(Intent.createChooser(shareIntent, "share to"));
                           return;
                     }
                  }


               });

               alertDialog.b().show();

               // Returning true consumes the long press, so its release does not also open the file.
               return true;
            }
         });

         holder.deleteView.setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View v) {

               // 删除确认弹出框
               AlertDialog.Builder builder = new AlertDialog.Builder(context);
               builder.a("confirm deletion");
               builder.b("Are you sure to delete the file?");
               builder.b("cancel", new DialogInterface.OnClickListener() {
                  public final void onClick(DialogInterface weakReference, int which) {
                  }
               });

               builder.a("determine",  new DialogInterface.OnClickListener() {
                  public final void onClick(DialogInterface weakReference, int which) {
                     // The position is read at confirm time, so it reflects any rows removed since
                     // this row was bound.
                     int position = holder.getAdapterPosition();
                     File target = FileOps.fileAt(files.get(position).getAbsolutePath());
                     FileOps.delete(target);
                     //从内存中删除

                     files.remove(position);
                     // notifyItemRemoved removes and animates only this row instead of rebinding
                     // the whole list.
                     FileListAdapter.this.notifyItemRemoved(position);
                     // Rebinds position + 1 rows starting at position; for example, after removing
                     // row 2, rows 2 to 4 are rebound.
                     FileListAdapter.this.notifyItemRangeChanged(position, position + 1);

                  }
               });

               builder.b().show();

               synchronized (this){
                  this.notify();
               }
            }
         });
      }
   }

   /**
    * Holds the three views a row needs, looked up once when the row is inflated rather than on
    * every bind.
    */
   final class FileViewHolder extends RecyclerView.ViewHolder{

      TextView nameView;

      LinearLayout container;

      TextView deleteView;

      FileViewHolder(View itemView){
         super(itemView);
         // These ids must exist in item_file; findViewById returns null otherwise, and binding
         // then fails on first use.
         nameView = (TextView) itemView.findViewById(R.id.item_file_name);
         container = (LinearLayout) itemView.findViewById(R.id.file_linear);
         deleteView = (TextView) itemView.findViewById(R.id.file_file_delete);
      }
   }
}
