/*
 * Binds a list of image files to RecyclerView cells filled by Glide, and gives each cell a random
 * fixed height so the grid looks staggered. With a listener set, a tap opens the image, a long
 * press offers rename, details and share, and the delete view removes the file after confirmation.
 * A FileRecordStore is keyed by list index: rename stores the new path under the row's index, and
 * delete clears the keys and rewrites them so they match positions again after the list shifts.
 * The file list passed in is changed in place, so the caller sees the same edits.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import fileutil.FileOps;
import fileutil.TimeFormatter;

import best.app.tool.filemanager.R;
import best.app.tool.filemanager.util.FileIntents;
import best.app.tool.filemanager.util.FileRecordStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {


   /**
    * One height in pixels per file, drawn in the constructor and read by position in
    * onBindViewHolder.
    */
   private List<Integer> randomHeights;


   /**
    * Gson turns each remaining File into JSON text when the store is rewritten after a delete.
    */
   Gson pathEncoder ;

   /**
    * Keys are list indices written as decimal strings, and values are JSON text describing the
    * file at that index.
    */
   FileRecordStore cache ;

   List<File> files;

   Context context;

   /**
    * Declares no methods; a non-null instance only enables the cell handlers in onBindViewHolder.
    */
   public interface ImageItemListener{}

   public ImageItemListener listener;

   public ImageListAdapter(Context context,List<File> files ){
      this.files = files;
      this.context=context;
      this.pathEncoder = new Gson();
      this.randomHeights = new ArrayList();
      // If getInstance throws, cache stays null.
      try{
         this.cache = FileRecordStore.getInstance(this.context);
      }catch (Exception e) {

      }
      // Heights are drawn once here, so a cell keeps its height each time it is rebound;
      // Math.random() lies in [0,1), so the cast gives 300 to 799, and 0.25 gives 425.
      for (int i = 0; i < files.size(); i++) {
         //生成300-800的随机数 (图片高度随机)
         int height = (int) (Math.random() * 500 + 300);
         randomHeights.add(height); //将每个图片对应一个随机高度
      }
   }

   @Override
   public final ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
      ImageViewHolder holder =  new ImageViewHolder(
         LayoutInflater.from(context).inflate(R.layout.item_image,parent,false));
      return holder;
   }

   @Override
   public final int getItemCount(){
      return files.size();
   }

   @Override
   public final void onBindViewHolder( final ImageViewHolder holder, final int position){

      // 设置图片高度

      ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
      // The cell height is set before the image loads, so the placeholder and the final image fill
      // the same space.
      params.height = randomHeights.get(position); //每个图片都有不同的高度
      holder.imageView.setLayoutParams(params);


      // 加载图片
      Glide.with(context).load(files.get(position)).placeholder(R.mipmap.file_image)
            // 设置加载失败时显示的图片
            .error(R.mipmap.error)
            .into(holder.imageView);

      // Handlers are attached only when a listener is set.
      if(listener != null){

         holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               // getLayoutPosition gives the cell's current on-screen position, not the one it had
               // when bound.
               int position = holder.getLayoutPosition();
               Intent intent = FileIntents.openFile(files.get(position).getPath());
               context.startActivity(intent);
            }
         });

         holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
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
                           // The index is read again when the menu item is chosen.
                           final int index = holder.getAdapterPosition();
                           final AlertDialog.Builder editMsgDialog = new AlertDialog.Builder(context);
                           final EditText text = new EditText(context);
                           editMsgDialog.a("Please enter a new name: ").a()
                              .b("cancel", null)
                              .a("determine", new DialogInterface.OnClickListener() {
                                 @Override
                                 public final void onClick(DialogInterface close, int which) {
                                    //点击确定时调用
                                    String nameS = text.getText().toString().trim();
                                    // The text was trimmed first, so a name made only of spaces is
                                    // rejected here too.
                                    if (nameS.equals("")) {
                                       Toast.makeText(context, "Input can not be empty", Toast.LENGTH_SHORT).show();
                                    } else {
                                       // .jpg is always appended, so entering cat renames the file
                                       // to cat.jpg in the same directory, whatever its old suffix
                                       // was.
                                       FileOps.rename(files.get(index), nameS + ".jpg");
                                       String parent = files.get(index).getParent();
                                       File f2file = new File(parent + "/" + nameS + ".jpg");
                                       files.remove(index);
                                       files.add(index, f2file);

                                       ImageListAdapter.this.notifyDataSetChanged();

                                       Toast.makeText(context,"Rename file succeeded", Toast.LENGTH_SHORT).show();

                                       // The key is the row index as text, e.g. row 3 gives "3";
                                       // the value escapes backslashes and quotes by hand so it
                                       // stays valid JSON, e.g. /sdcard/a"b.jpg becomes
                                       // {"path":"/sdcard/a\"b.jpg"}.
                                       String id = String.valueOf(index);
                                       // 以下标为key缓存新路径
                                       String value = "{\"path\":\"" + f2file.getAbsolutePath().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
                                       // Stored under the row's index, replacing any earlier
                                       // record kept for that row.
                                       cache.put(id, value);
                                    }
                                 }
                              })
                              .a(text,20)
                              .c();

                           return;
                        case 1:

                           // The position is read when Details is chosen, so it matches the cell's
                           // current place in the list.
                           int index2 = holder.getAdapterPosition();
                           File currFile = files.get(index2);

                           String fsize = FileOps.formatSize(currFile);
                           String name = currFile.getName();
                           String path = currFile.getAbsolutePath();
                           String lastModified = TimeFormatter.format(currFile.lastModified());

                           // get image resolution

                           BitmapFactory.Options options = new BitmapFactory.Options();
                           // With inJustDecodeBounds set, decodeFile reads only the image header
                           // and returns no bitmap, but it fills outWidth and outHeight.
                           options.inJustDecodeBounds = true;
                           BitmapFactory.decodeFile(path, options); //options主要是为了存储图片宽、高
                           // If the file cannot be decoded, BitmapFactory sets outWidth to -1, and
                           // the dialog then shows a resolution of -1.
                           int imageWidth = options.outWidth;
                           int imageHeight = options.outHeight;

                           AlertDialog.Builder b = new AlertDialog.Builder(context)
                              .a("File attribute").a()
                              .b("determine", null)
                              .b("\nfile name: " + name + "\n\nFile size: " + fsize + "\n\nfile path: " + path + "\n\ntime: " + lastModified + "\n\nImage resolution: " +  imageWidth + "*" + imageHeight);

                           b.c();

                           return;
                        case 2:
                           Intent shareIntent = new Intent(Intent.ACTION_SEND);
                           // A wildcard image type lets the chooser offer any app that accepts
                           // images.
                           shareIntent.setType("image/*");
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
               // Consumed, so releasing the long press does not also open the image.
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

                     // The position is read at confirm time, so it reflects any cells removed
                     // since this one was bound.
                     int position = holder.getAdapterPosition();

                     FileOps.delete(FileOps.fileAt(files.get(position).getAbsolutePath()));

                     // 清除旧的缓存记录
                     for (int i = 0 ; i < files.size() ;i++){

                        // This runs while the list still holds the deleted file, so keys 0 to
                        // size-1 cover every old index; with 3 files, keys 0, 1 and 2 are removed.
                        String key = String.valueOf(i);
                        cache.remove(key);
                     }

                     //从内存中删除

                     files.remove(position);
                     // Removes and animates only this cell, then rebinds position + 1 cells
                     // starting at position.
                     ImageListAdapter.this.notifyItemRemoved(position);
                     ImageListAdapter.this.notifyItemRangeChanged(position, position + 1);

                     // Each remaining File is serialized by Gson and stored under its new index;
                     // for example, [A,B,C] with B deleted leaves key 0 for A, key 1 for C and no
                     // key 2.
                     List<String> pathCollects = new ArrayList<String>();
                     for(int i = 0 ; i < files.size() ; i ++ ){
                        String filePath = ImageListAdapter.this.pathEncoder.toJson(files.get(i));
                        pathCollects.add(filePath);
                     }

                     // 按新的下标重新缓存每个文件
                     for(int i = 0; i < pathCollects.size(); i++){
                        String key = String.valueOf(i);
                        String filePath = pathCollects.get(i);
                        cache.put(key, filePath);
                     }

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
    * Holds the image and delete views, looked up once when the cell is inflated.
    */
   final class ImageViewHolder extends RecyclerView.ViewHolder{

      /* 视图元素 */

      ImageView imageView;

      TextView deleteView;

      public ImageViewHolder(View itemView ){

         super(itemView);
         // These ids must exist in item_image; findViewById returns null otherwise, and binding
         // then fails on first use.
         this.imageView=(ImageView)itemView.findViewById(R.id.id_num);
         deleteView = (TextView) itemView.findViewById(R.id.item_image_delete);
      }
   }

}
