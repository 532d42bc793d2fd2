/*
 * Shows video files as RecyclerView rows with a name and a frame taken from each file as its
 * thumbnail. If listener is non-null at bind time, a tap opens the file, a long press offers
 * rename, details or share, and a delete button removes it after confirmation. The caller's
 * List<File> is changed in place, then RecyclerView is notified so the rows and getItemCount
 * follow. Paths are mirrored in FileRecordStore under list index plus "video": rename overwrites
 * one key, while delete clears and rewrites them all so the keys match the new indexes.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Has no methods; a non-null listener only switches on the row handlers in onBindViewHolder.
     */
    public interface VideoItemListener {
    }

    /**
     * The caller's list itself, so every rename and delete here also changes it for the caller.
     */
    List<File> files;
    Context context;
    /**
     * Records are keyed by list index plus "video", for example "0video" for the first row.
     */
    FileRecordStore store;
    /**
     * Serializes each remaining File to the JSON string stored when delete rewrites the records.
     */
    FileSerializer converter;
    /**
     * Set this before binding. Rows bound while it is null get no tap, long-press or delete
     * handler until they are rebound.
     */
    public VideoItemListener listener;

    public VideoAdapter(Context context, List<File> files) {
        this.files = files;
        this.context = context;
        converter = new FileSerializer();
        try {
            // Any exception from getInstance is caught and ignored, so store stays null.
            store = FileRecordStore.getInstance(this.context);
        } catch (Exception e) {

        }
    }

    @Override
    public final int getItemCount() {
        // Counts the live list, so edits made by the handlers show up immediately.
        return files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // RecyclerView attaches the row itself, so attachToRoot is false; parent still supplies
        // the layout params.
        View itemView = inflater.inflate(R.layout.item_video, parent, false);
        VideoAdapter.VideoViewHolder viewHolder = new VideoAdapter.VideoViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VideoAdapter.VideoViewHolder viewHolder = (VideoAdapter.VideoViewHolder) holder;

        // The name comes from the file as bound; renamed rows get a fresh File before they are
        // rebound.
        String str = files.get(position).getName();
        viewHolder.nameText.setText(str);

        //得到视频的缩略图  MediaMetadataRetriever类
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // A new retriever is created on every bind, so a frame is decoded again on the UI thread
        // whenever a recycled row comes back into view.
        try {
            //得到视频的地址
            media.setDataSource(files.get(position).getAbsolutePath());
        } catch (Exception e) {
            // A file the retriever cannot open is only logged, and binding goes on to the frame
            // read.
            Log.d("aaa", "onBindViewHolder: 有了");
        }
        //得到视频缩略图
        Bitmap bmp = media.getFrameAtTime();
        viewHolder.icon.setImageBitmap(bmp);
        // The retriever's native resources are freed once the frame is read.
        try {
            // Errors from release are ignored so the row still gets its handlers.
            media.release();
        } catch (Exception e) {
        }

        //添加监听
        if (listener != null) {
            //监听图标部分
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The position is taken when the tap happens, since the position captured at
                    // bind time is stale after earlier rows are deleted.
                    final int  clickPosition= viewHolder.getLayoutPosition();
                    String path = files.get(clickPosition).getPath();
                    // The intent is built for the file's path and launched through the adapter's
                    // context.
                    Intent intent = FileIntents.openFile(path);
                    context.startActivity(intent);
                }
            });

            //监听图标部分 重命名 详细信息 分享
            viewHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    //重命名，详细信息，分享
                    String[] options = new String[]{"Rename file", "File details", "share it"};
                    // Choice indexes map to the switch below: 0 renames, 1 shows details, 2
                    // shares.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.a(options, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // Captured when Rename is chosen, before the text dialog; the
                                    // confirm handler edits this index even if it fires later.
                                    final int positionnow = viewHolder.getAdapterPosition();
                                    AlertDialog.Builder ad1 = new AlertDialog.Builder(context);
                                    final EditText editText = new EditText(context);
                                    AlertDialog.Builder inputdialog = ad1.a("Please enter a new name: ").a()
                                            .b("cancel", null)
                                            .a("determine", new DialogInterface.OnClickListener() {
                                                @Override
                                                public final void onClick(DialogInterface dialog, int which) {
                                                    // Trimming makes blank input empty, so only a
                                                    // non-empty name reaches the rename.
                                                    String inputName = editText.getText().toString().trim();
                                                    if (inputName.equals("")) {
                                                        Toast.makeText(context, "Input can not be empty", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                    // .mp4 is always appended, so input "clip" for
                                                    // /sdcard/Movies/a.mp4 renames it to
                                                    // /sdcard/Movies/clip.mp4.
                                                    FileOps.rename(files.get(positionnow), inputName + ".mp4");
                                                    // The old File in the list still gives the right
                                                    // parent folder, because the rename keeps the file
                                                    // in that folder.
                                                    String parentPath = files.get(positionnow).getParent();
                                                    File newFile = new File(parentPath + "/" + inputName + ".mp4");
                                                    //删除原先文件 并增加这个文件
                                                    files.remove(positionnow);
                                                    // The new File takes the old slot, so the row order
                                                    // and this row's store key stay the same.
                                                    files.add(positionnow,newFile);
                                                    // Every row is rebound, which also reloads the
                                                    // thumbnail from the new path.
                                                    VideoAdapter.this.notifyDataSetChanged();
                                                    Toast.makeText(context, "Rename file succeeded", Toast.LENGTH_SHORT).show();
                                                    //更新持久化存储中的数据
                                                    String key = String.valueOf(positionnow);
                                                    //删除老的路径 再更新key-key  id与之前的路径id是一致的
                                                    String value = "{\"path\":\"" + newFile.getAbsolutePath().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
                                                    // Backslashes are escaped first so that the escapes
                                                    // added for quotes stay single. Only this index's
                                                    // key is overwritten, for example "3video" →
                                                    // {"path":"/sdcard/Movies/clip.mp4"}.
                                                    store.put(key + "video", value);
                                                }
                                            }).a(editText, 20);
                                    inputdialog.c();
                                    break;
                                case 1:
                                    // Attributes are read from the file on disk when Details is
                                    // chosen; the time is the last-modified value in milliseconds,
                                    // formatted by TimeFormatter.
                                    int position = viewHolder.getAdapterPosition();
                                    File f = files.get(position);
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
                                    intent.setType("video/*");
                                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files.get(viewHolder.getAdapterPosition())));
                                    // NEW_TASK is needed for startActivity when context is not an
                                    // Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(Intent.createChooser(intent, "share to"));
                                    break;
                            }
                        }
                    }).b().show();
                    // True reports the long click as consumed, so its release opens no file.
                    return true;
                }
            });
            //监听删除线部分
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    //alert框 确认信息 1.确认按钮 2.通知适配器和列表删除数据 3.通知持久化存储删除数据数据
                    final int position = viewHolder.getAdapterPosition();
                    AlertDialog.Builder infoOfDeleteDialog = new AlertDialog.Builder(context);
                    //标题
                    infoOfDeleteDialog.a("confirm deletion");
                    //信息
                    infoOfDeleteDialog.b("Are you sure to delete the file?");
                    //取消按钮
                    infoOfDeleteDialog.b("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            //取消操作
                        }
                    });
                    //确认按钮
                    infoOfDeleteDialog.a("determine", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            //确认操作 故出来删除的文件列表意外的数据 并移除持久化存储中的数据
                            final int position = viewHolder.getAdapterPosition();
                            //删除文件
                            FileOps.delete(FileOps.fileAt(files.get(position).getAbsolutePath()));
                            //删除持久化数据 先全部删除再市从列表里面删除 再更新删除后的列表
                            for (int keymove = 0; keymove < files.size(); keymove++) {
                                // Keys are cleared for every old index before the list shrinks, so
                                // the trailing key goes too. With 3 files, deleting index 0 clears
                                // 0video to 2video, and only 0 and 1 come back.
                                String key = String.valueOf(keymove);
                                store.remove(key + "video");
                            }
                            //删除数据要对后面的数据有影响
                            files.remove(position);
                            //删除视的时候要更新视图
                            VideoAdapter.this.notifyItemRemoved(position);
                            // Rebinds the rows from the removed position onward, so their contents
                            // are redrawn after shifting up.
                            VideoAdapter.this.notifyItemRangeChanged(position, position + 1);
                            //将更新后的列表放入到持久化数据中
                            List<String> updatelist = new ArrayList<String>();
                            for (int i = 0; i < files.size(); i++) {
                                // Serialized in list order, so each record lands under its new
                                // index.
                                String jsonString = converter.serialize(files.get(i));
                                updatelist.add(jsonString);
                            }
                            //更新持久化数据
                            for (int j = 0; j < updatelist.size(); j++) {
                                String key = String.valueOf(j);
                                // Keys are written from 0 upward with no gaps. When the last file
                                // is deleted nothing is written, and no video key remains.
                                store.put(key + "video", updatelist.get(j));
                            }
                        }
                    });
                    //显示
                    infoOfDeleteDialog.b().show();
                    //唤醒在此监听器上等待的线程
                    synchronized (this) {
                        // this is the anonymous listener, whose monitor notify needs, hence the
                        // synchronized block. It runs right after the dialog is shown, not after
                        // the user confirms.
                        this.notify();
                    }
                }
            });
        }
    }

    /**
     * Holds the icon, name, row container and delete views of an item_video row, found once when
     * the row is created.
     */
    final class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;
        LinearLayout container;
        TextView deleteButton;

        VideoViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.file_video_icon);//图标
            nameText = (TextView) itemView.findViewById(R.id.item_video_name);//名称
            container = (LinearLayout) itemView.findViewById(R.id.video_linear);//图标和名称’
            deleteButton = (TextView) itemView.findViewById(R.id.file_video_delete); //删除线
        }
    }

}
