/*
 * Fills one file-list row. It requests two image holders and two text holders from RowItems for
 * the background, thumbnail, title and detail views, then sets them from the FileItem. Special
 * paths get an icon, nickname and description with no background. Other items get a background
 * chosen by SharedKeyHolder.selectedPath, a thumbnail or icon, and text that depends on their
 * RootType. Any exception is printed and leaves the row with whatever was set before it.
 */
package net.priletra.sw2.fmgr.filelist;

import java.io.File;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.SharedKeyHolder;
import net.priletra.sw2.fmgr.base.row.ImageItem;
import net.priletra.sw2.fmgr.base.row.RowBinder;
import net.priletra.sw2.fmgr.base.row.RowItems;
import net.priletra.sw2.fmgr.base.row.TextItem;
import net.priletra.sw2.fmgr.thumbnail.Thumbnail;
import net.priletra.sw2.fmgr.thumbnail.ThumbnailLoader;

public class FileRowBinder extends RowBinder {
    /**
     * One loader per binder, reused for every row that this binder fills.
     */
    private final ThumbnailLoader thumbnailLoader = new ThumbnailLoader();

    @Override
    public void bindItem(RowItems rowItems, Object obj) {
        bindFileRow(rowItems, (FileItem) obj);
    }

    public void bindFileRow(RowItems rowItems, FileItem fileItem) {
        try {
            // The order of these four requests fixes the order of bundles in the row, because
            // RowItems keeps insertion order. Each holder still yields a bundle even if nothing is
            // set on it.
            ImageItem background = rowItems.imageItem(R.id.iv_view_filelist_row_background);
            ImageItem thumbnail = rowItems.imageItem(R.id.iv_view_filelist_row_thumbnail);
            TextItem title = rowItems.textItem(R.id.tv_view_filelist_row_file_title);
            TextItem detail = rowItems.textItem(R.id.tv_view_filelist_row_file_detail);

            // Only ordinary paths get a background. The path equal to SharedKeyHolder.selectedPath
            // is highlighted, and every other path gets the white dot.
            if (!fileItem.isSpecialPath()) {
                if (SharedKeyHolder.selectedPath == null) {
                    background.setDataUri(R.drawable.fmgr_img_white_dot);
                } else if (fileItem.getPath() != null
                        && fileItem.getPath().equals(SharedKeyHolder.selectedPath)) {
                    background.setDataUri(R.drawable.fmgr_img_highlight_dot);
                } else {
                    background.setDataUri(R.drawable.fmgr_img_white_dot);
                }
            }

            if (fileItem.isSpecialPath()) {
                thumbnail.setDataUri(fileItem.getIconId());
                title.setText(fileItem.getNickName());
                detail.setText(fileItem.buildDescription());
            } else {
                RootType fileType = fileItem.getFileType();
                // Only picture icons with showThumbnails on load a scaled bitmap from the file at
                // 32 by 32. If the loader's bitmap is null, the thumbnail gets no data.
                if (R.drawable.ic_fmgr_file_picture == fileItem.getIconId() && FileListScreen.showThumbnails) {
                    Thumbnail thumb = this.thumbnailLoader.loadThumbnail(new File(fileItem.getPath()), 32, 32);
                    thumbnail.setImage(thumb.bitmap);
                } else {
                    thumbnail.setDataUri(fileItem.getIconId());
                }

                // Storage roots show their nickname, while folders and files show the file name.
                // Any other type gets no title or detail, only the thumbnail and background.
                if (RootType.STORAGE_ROOT_DIRECTORY == fileType) {
                    title.setText(fileItem.getNickName());
                    detail.setText(fileItem.buildDescription());
                } else if (RootType.DIRECTORY == fileType) {
                    title.setText(fileItem.getFile().getName());
                    detail.setText(fileItem.buildDescription());
                } else if (RootType.FILE == fileType) {
                    detail.setText(fileItem.buildDescription());
                    title.setText(fileItem.getFile().getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
