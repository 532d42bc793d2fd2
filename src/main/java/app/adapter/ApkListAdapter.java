/*
 * Shows APK files in a RecyclerView list, reading each archive's label and icon through
 * PackageManager. When itemListener is set, it also wires each row to open, rename, show details,
 * share or delete its file. The files list is shared with the caller and edited in place by rename
 * and delete, and each edit is followed by an adapter notify call so the rows match it. Rename and
 * delete also rewrite FileRecordStore entries whose keys are a list index plus "apk", so the
 * store's keys follow list positions. Handlers read the row position at click time rather than the
 * bound position, because earlier removals shift the rows.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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
import best.app.tool.filemanager.util.ApkFileInfo;
import best.app.tool.filemanager.util.FileIntents;
import best.app.tool.filemanager.util.FileRecordStore;

import fileutil.FileOps;
import fileutil.TimeFormatter;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ApkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list kept by reference; rename and delete mutate it directly, so the caller's list
     * changes as well.
     */
    List<File> files;
    Context context;
    /**
     * Only checked for null: the row click, long-press and delete handlers are attached only when
     * this is set.
     */
    public ApkItemListener itemListener;
    /**
     * Serializes File entries when the cache is rewritten after a delete.
     */
    Gson serializer;
    /**
     * Store keyed by list index plus "apk", for example "0apk"; both rename and delete write to
     * it.
     */
    FileRecordStore fileCache;

    public ApkListAdapter(Context context, List<File> files) {
        this.files = files;
        this.context = context;
        serializer = new Gson();
        // Any exception from getInstance is swallowed here, leaving fileCache null.
        try {
            fileCache = FileRecordStore.getInstance(this.context);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView attaches the row itself.
        return new ApkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_apk, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ApkViewHolder viewHolder = (ApkViewHolder) holder;

        String name = files.get(position).getName();
        String apkPath = files.get(position).getAbsolutePath();
        PackageManager pm = context.getPackageManager();
        // Parses the archive at apkPath; the result is null when the file cannot be read as a
        // package, and then the fallbacks below are used.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

        ApkFileInfo apkFileInfo = new ApkFileInfo();

        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;

            // Points the ApplicationInfo at the archive so the label and icon lookups below read
            // resources from this APK file.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            String appName = pm.getApplicationLabel(appInfo).toString();
            String versionName = info.versionName;
            Drawable icon = pm.getApplicationIcon(appInfo);

            apkFileInfo.appLabel = appName;
            apkFileInfo.versionName = versionName;
            apkFileInfo.icon = icon;
        }

        // With no label read, the plain file name such as "tool.apk" is shown instead.
        if (apkFileInfo.appLabel != null) {
            viewHolder.fileNameView.setText(apkFileInfo.appLabel);
        } else {
            viewHolder.fileNameView.setText(files.get(position).getName());
        }

        if (apkFileInfo.icon != null) {
            viewHolder.iconView.setImageDrawable(apkFileInfo.icon);
        } else {
            viewHolder.iconView.setImageResource(R.mipmap.file_image);
        }

        // Without a listener the row is display-only, with no handlers attached.
        if (itemListener != null) {
            //点击打开
            viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Read at click time so the file opened is the one shown now, even after rows
                    // above it were removed.
                    final int h = viewHolder.getLayoutPosition();
                    Intent intent = FileIntents.openFile(files.get(h).getPath());
                    context.startActivity(intent);
                }
            });
            //长按弹出菜单
            viewHolder.itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    // The index in this array is the which value handled below: 0 is rename, 1 is
                    // details, 2 is share.
                    final String[] items = new String[]{"Rename file", "File details", "share it"};
                    AlertDialog.Builder menuBuilder = new AlertDialog.Builder(context);
                    menuBuilder.a(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AlertDialog.Builder builder;
                            if (which == 0) {
                                // Captured when rename is chosen and used later, when the confirm
                                // button is pressed.
                                final int index = viewHolder.getAdapterPosition();
                                final EditText editText = new EditText(context);

                                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                builder = builder1.a("Please enter a new name: ").a()
                                        .b("cancel", null)
                                        .a("determine", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                String newName = editText.getText().toString().trim();

                                                // The text is trimmed first, so input of only spaces
                                                // counts as empty and nothing is renamed.
                                                if (newName.equals("")) {
                                                    Toast.makeText(context, "Input can not be empty", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // ".apk" is always appended, so typing "game" for a
                                                    // file in /sdcard/Download gives
                                                    // /sdcard/Download/game.apk, and the entry at the
                                                    // same index is replaced by that path to keep row
                                                    // order.
                                                    FileOps.rename(files.get(index), newName + ".apk");
                                                    String path = files.get(index).getParent();
                                                    File file = new File(path + "/" + newName + ".apk");
                                                    files.remove(index);
                                                    files.add(index, file);

                                                    // All rows are redrawn so the renamed row shows its
                                                    // new name.
                                                    ApkListAdapter.this.notifyDataSetChanged();

                                                    Toast.makeText(context, "Rename the file successfully", Toast.LENGTH_SHORT).show();

                                                    //修改缓存
                                                    String newKey = String.valueOf(index);
                                                    // Backslashes are escaped before quotes; the other
                                                    // order would double the backslashes just added
                                                    // before quotes. A path C:\a"b becomes
                                                    // {"path":"C:\\a\"b"}.
                                                    String str = "{\"path\":\"" + file.getAbsolutePath().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
                                                    // Stored under the row index, so index 3 gives the
                                                    // key "3apk".
                                                    fileCache.put(newKey + "apk", str);
                                                }
                                            }
                                        })
                                        .a(editText, 20);
                            } else if (which == 1) {
                                int position = viewHolder.getAdapterPosition();
                                File file = files.get(position);
                                // The details text is built from the formatted size, the name, the
                                // absolute path and the formatted last-modified time.
                                String fileSize = FileOps.formatSize(file);
                                String fileName = file.getName();
                                String filePath = file.getAbsolutePath();
                                long time = file.lastModified();
                                String formatTime = TimeFormatter.format(time);
                                builder = new AlertDialog.Builder(context).a("File attribute")
                                        .a()
                                        .b("determine", null)
                                        .b("\n" + "file name: " + fileName + "\n" + "\n" +
                                                "File size: " + fileSize + "\n" + "\n" +
                                                "file path: " + filePath + "\n" + "\n" +
                                                "time: " + formatTime);
                            } else if (which == 2) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("application/vnd.android.package-archive");
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files.get(viewHolder.getAdapterPosition())));
                                // NEW_TASK lets the chooser start even when context is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(Intent.createChooser(intent, "share to"));
                                // Returns early because sharing builds no dialog; the rename and
                                // details branches fall through to builder.c().
                                return;
                            } else {
                                // Any other index does nothing.
                                return;
                            }
                            builder.c();
                        }
                    });
                    menuBuilder.b().show();
                    // Returning true consumes the long press, so releasing does not also fire the
                    // click handler.
                    return true;
                }
            });
            //点击删除
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.a("confirm deletion");
                    dialogBuilder.b("Are you sure to delete the file?");
                    dialogBuilder.b("cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialogBuilder.a("determine", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Position read when deletion is confirmed, not when the dialog
                            // opened.
                            final int h = viewHolder.getAdapterPosition();

                            final String apkPath = files.get(h).getAbsolutePath();
                            final File operationFile = FileOps.fileAt(apkPath);
                            FileOps.delete(operationFile);

                            // Clears keys "0apk" up to the last index while the list still holds
                            // the deleted file, so the highest key, which has no file after
                            // removal, is cleared too.
                            for (int i = 0; i < files.size(); i++) {
                                String key = String.valueOf(i);

                                fileCache.remove(key + "apk");
                            }

                            files.remove(h);

                            // After the removal animation, h + 1 rows starting at h are asked to
                            // rebind so their shown positions refresh.
                            notifyItemRemoved(h);
                            notifyItemRangeChanged(h, h + 1);

                            ArrayList<String> records = new ArrayList<String>();

                            // Remaining files are serialized with Gson and written under keys from
                            // "0apk" upward, so keys stay contiguous. With three files and index 1
                            // deleted, keys 0apk to 2apk are cleared, then 0apk and 1apk are
                            // written for the two files left.
                            for (int i = 0; i < files.size(); i++) {
                                String record = serializer.toJson(files.get(i));

                                Log.d("aaa", "removeData: " + record);
                                records.add(record);
                            }

                            for (int i = 0; i < records.size(); i++) {

                                String key = String.valueOf(i);

                                fileCache.put(key + "apk", records.get(i));
                            }
                        }
                    });

                    dialogBuilder.b().show(); // 一定要记得显示
                    synchronized (this) {
                        notify();
                    }
                }
            });
        }
    }

    /**
     * Holds one row's views, looked up once per inflated row so binding does not repeat
     * findViewById.
     */
    final class ApkViewHolder extends RecyclerView.ViewHolder {

        TextView fileNameView;
        ImageView iconView;
        LinearLayout itemContainer;
        TextView deleteView;

        ApkViewHolder(View itemView) {
            super(itemView);
            fileNameView = (TextView) itemView.findViewById(R.id.item_apk_filename);
            itemContainer =(LinearLayout) itemView.findViewById(R.id.apk_linear);
            deleteView = (TextView) itemView.findViewById(R.id.item_apk_delete);
            iconView = (ImageView) itemView.findViewById(R.id.apk_icon);
        }
    }

    /**
     * Has no methods.
     */
    public interface ApkItemListener {

    }
}
