/*
 * Shows each media model from the listing activity as a row with its name, size and a Glide
 * thumbnail, and acts on it through a popup menu. The list lives in a static field, so the
 * adapter, its holders and any later instance share one list object with the activity's
 * mStatusesList. Tapping a row opens the full screen viewer. The menu button offers play, delete,
 * share, properties and rename, each working on the row's position at the moment it is chosen.
 * Delete and rename change the file on disk first and update the shared list only after that file
 * operation succeeds.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.images;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Selection;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrito.musicplayerandhdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

public class image_adapter extends RecyclerView.Adapter<image_adapter.ImageViewHolder> {
    /**
     * Static, so a new adapter replaces the list that every instance and holder reads from.
     */
    public static ArrayList<imagemodel> mWAStatusesList;
    Context mContext;


    public image_adapter(Images_snapactivity context, ArrayList<imagemodel> wAStatusesList, String status) {
        mContext = context;
        // The list is kept by reference, so removals here also change the activity's
        // mStatusesList.
        mWAStatusesList = wAStatusesList;

    }


    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_wa_status_list, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // bindItem also installs the menu listener, so it runs again each time a recycled holder
        // is rebound.
        holder.bindItem(mWAStatusesList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Use the current position, the bound one may be stale after a delete
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    holder.openInFullScreen(mWAStatusesList.get(currentPosition));
                }
            }
        });

    }



    @Override
    public int getItemCount() {


        return mWAStatusesList.size();
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvFileSize;
        private ImageView mImgThumb;
        private TextView mTvStatusTitle;
        public ImageView mDelete;
        RelativeLayout cardview;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvFileSize = itemView.findViewById(R.id.tvFileSizeWAStatusItem);
            mTvStatusTitle = itemView.findViewById(R.id.tvStatusTitleItemWAStatusList);
            cardview=itemView.findViewById(R.id.cardview);
            mImgThumb = itemView.findViewById(R.id.imgStatusThumbItemWAStatusList);
            mDelete = itemView.findViewById(R.id.delete_btn);
        }

        public void bindItem(imagemodel wAStatus) {
            Log.e("kkkkkkkkkkkkk", "wAStatus.getFileName()+"+wAStatus.getFileName());
            mTvStatusTitle.setText(wAStatus.getFileName());
            mTvFileSize.setText(wAStatus.getFileSize());
            Glide.with(itemView.getContext())
                    .load(new File(wAStatus.getFilePath()))
                    .into(mImgThumb);
            // A new listener is set on each bind. Positions are read with getAdapterPosition when
            // a menu item is picked, so they reflect any removals made since binding.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(mContext, mDelete);
                    popupMenu.inflate(R.menu.popup_menu);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();
                            if (id == R.id.plaay) {
                                openInFullScreen(mWAStatusesList.get(getAdapterPosition()));
                                Log.e("kkkkkkkkkkkkk", "wAStatus.getFileName()+"+wAStatus.getFileName());
                            } else if (id == R.id.delete) {
                                deleteDownloadedFile(getAdapterPosition());
                            } else if (id == R.id.share) {
                                shareVideo(mWAStatusesList.get(getAdapterPosition()).getFilePath());
                            } else if (id == R.id.property) {
                                showDialog(mContext, getAdapterPosition());

                            } else {
                                // Any other item id runs the rename dialog.
                                renameFile(getAdapterPosition());
                            }

                            // Returning false reports the click as not consumed; the chosen action
                            // has already started.
                            return false;
                        }
                    });
                    popupMenu.show();

                }
            });

        }

        public void openInFullScreen(imagemodel wAStatus) {
            // The empty tag fills the "who_is" extra.
            Image_Screen.newIntent(itemView.getContext(), wAStatus, "");

        }

        /**
         * Builds a properties dialog with no title for the item at position, reading the model
         * when the dialog is built.
         */
        public void showDialog(Context context, int position) {
            Dialog dialog = new Dialog(context);
            // The feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.propertydialog);
            dialog.setCancelable(true);
            TextView filename = (TextView) dialog.findViewById(R.id.filename);
            TextView path = (TextView) dialog.findViewById(R.id.path);
            TextView size = (TextView) dialog.findViewById(R.id.size);
            TextView time = (TextView) dialog.findViewById(R.id.time);
            TextView type = (TextView) dialog.findViewById(R.id.type);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            TextView resoulution = (TextView) dialog.findViewById(R.id.resoulution);
            // The label text of two fields is overwritten here. The view with id time receives the
            // model's MIME type string, and size receives the readable size.
            type.setText("Type          :");
            resoulution.setText("Size          :");
            imagemodel item = mWAStatusesList.get(position);
            filename.setText(item.getFileName());
            title.setText(item.getFileName());
            path.setText(item.getFilePath());
            size.setText(item.getFileSize());
            time.setText(item.getStatusType());
            // The dialog takes 85% of the screen width and 60% of its height. On a 1080 by 1920
            // screen that is 918 by 1152 pixels, with the double products truncated by the int
            // cast.
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85D);
            int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.6D);
            dialog.getWindow().setLayout(width, height);
            dialog.show();
        }

        private void deleteDownloadedFile(final int pos) {
            // The index is fixed when the menu item is picked, and the confirmation dialog uses it
            // later.
            new AlertDialog.Builder(mContext).setMessage("Are you sure want to Delete").setPositiveButton(R.string.delete_action, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    // The row is removed only if File.delete returns true; on failure nothing
                    // changes and no message appears.
                    if (new File(mWAStatusesList.get(pos).getFilePath()).delete()) {
                        mWAStatusesList.remove(pos);
                        // notifyItemRemoved animates out only that row and shifts the later
                        // positions, which is why clicks read getAdapterPosition and not the bound
                        // index.
                        notifyItemRemoved(pos);
                        Toast.makeText(mContext, "Delete sucessfully", Toast.LENGTH_SHORT).show();
                    }
                }
            }).setNegativeButton(R.string.cancel, null).show();

        }

        private void shareVideo(String filePath) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                // Works like the full screen viewer's share: any exception from building the URI
                // or starting the chooser is printed and shown as a toast.
                share.setType(Images_snapactivity.getMimeType(new File(filePath)));
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext,
                        mContext.getPackageName() + ".provider", new File(filePath)));
                mContext.startActivity(Intent.createChooser(share, "Share Using"));

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "File can't be shared.", Toast.LENGTH_LONG).show();
            }
        }

        public void renameFile(final int position) {
            // String.valueOf turns a null path into the text "null" instead of throwing.
            final String oldPath=String.valueOf(mWAStatusesList.get(position).getFilePath());
            String fileName=mWAStatusesList.get(position).getFileName();
            // Names come from the listing activity's extension filter and keep their extension
            // through a rename, so a dot is present; for example, "shot.png" gives "shot".
            String baseName=fileName.substring(0,fileName.lastIndexOf('.'));
            Log.d("uuuuuuuuuuuuuu", "uuuuu.....path1.....path1....uuuuuuuuuu"+ oldPath);
            final EditText editText=new EditText(mContext);
            editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            editText.setText(baseName);
            editText.setCursorVisible(true);
            // Places the cursor after the base name, so typing appends to it.
            Selection.setSelection(editText.getText(),baseName.length());
            new android.app.AlertDialog.Builder(mContext)
                    .setView(editText)
                    .setMessage("Type new name:")
                    .setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            String newName=editText.getText().toString();
                            // Only an exactly empty string is rejected; a name made of spaces
                            // passes.
                            if(newName.equals(""))
                            {
                                Toast.makeText(mContext, "Name cannot be blank", Toast.LENGTH_LONG).show();
                                return;
                            }
                            final File oldfile = new File(oldPath);
                            // Keeps the folder, everything up to and including the last "/", and
                            // appends the old extension to the typed name. For example, "/x/a.png"
                            // renamed to "b" becomes "/x/b.png".
                            File newfile = new File(oldPath.substring(0, oldPath.lastIndexOf("/") + 1)+newName+fileName.substring(fileName.lastIndexOf('.')));
                            Log.d("uuuuuuuuuuuuuu", "uuuuu.....oldfile.........uuuuuuuuuu "+ oldfile);
                            // An existing target is reported and left alone, not overwritten.
                            if(newfile.exists())
                            {
                                Toast.makeText(mContext, "File name already exists", Toast.LENGTH_LONG).show();
                            } else if(oldfile.renameTo(newfile))
                            {
                                // On success the model's name and path fields are updated in
                                // place; size and date keep their old values, since the content is
                                // unchanged.
                                mWAStatusesList.get(position).mFileName=newfile.getName();
                                mWAStatusesList.get(position).mFilePath=newfile.getPath();
                                Toast.makeText(mContext, "Rename sucessfully", Toast.LENGTH_SHORT).show();
                                Log.d("uuuuuuuuuuuuuu", "getName ::: "+ newfile.getName());
                                Log.d("uuuuuuuuuuuuuu", "getPath ::: "+ newfile.getPath());
                            }
                            else
                            {
                                Toast.makeText(mContext, "File can't be renamed.", Toast.LENGTH_LONG).show();
                            }
                            // Runs after every outcome, including a refused or failed rename.
                            notifyDataSetChanged();

                            try
                            {
                                Log.d("uuuuuuuuuuuuuu", "uuuuu.....newfile.........uuuuuuuuuu ::: "+ newfile);
                                // The media scan broadcast is sent for the new path whatever the
                                // outcome, and any exception from it is printed and ignored.
                                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newfile)));
                            } catch(Exception e) {
                                e.printStackTrace();
                            }

                            InputMethodManager inputMethodManager = (InputMethodManager)
                                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Hides the keyboard opened for the edit text, using that field's
                            // window token.
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            notifyItemChanged(position);
                        }
                    })
                    .setNegativeButton("CANCEL", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).create().show();
        }


    }



}
