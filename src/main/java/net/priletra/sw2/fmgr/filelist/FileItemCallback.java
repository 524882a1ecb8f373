/*
 * Reacts to browser events for the file list screen. Item taps open a preview screen chosen by the
 * resolved file type. A shown directory stores settings and the current directory, then hands the
 * list rebuild to FileListRefresher on listHandler. Long taps open a file or directory context
 * menu titled with the item's shortened label. Each screen or menu is created through the screen's
 * extension and given its data before it is submitted, so it is filled before it is shown.
 */
package net.priletra.sw2.fmgr.filelist;

import java.util.List;

import net.priletra.filemgr.browse.FileBrowserListener;
import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.FileType;
import net.priletra.filemgr.item.DirLabels;
import net.priletra.filemgr.item.FileTypeResolver;
import net.priletra.a.a.settings.Settings;
import net.priletra.sw2.fmgr.FileListPreferences;
import net.priletra.sw2.fmgr.preview.FilePreviewScreen;
import net.priletra.sw2.fmgr.textpreview.TextPreviewScreen;
import net.priletra.sw2.fmgr.picture.PictureScreen;
import net.priletra.sw2.fmgr.ui.filelist.menu.DirectoryContextMenu;
import net.priletra.sw2.fmgr.ui.filelist.menu.FileContextMenu;

class FileItemCallback implements FileBrowserListener {
    final FileListScreen screen;

    FileItemCallback(FileListScreen owner) {
        screen = owner;
    }

    @Override
    public void onItemClick(FileItem fileItem) {
        FileType fileType = FileTypeResolver.getInstance().getFileType(fileItem);

        // Types without a case here leave the switch and the tap does nothing. Each viewer gets
        // the tapped item plus screen.fileItems, the list that the last refresh filled.
        switch (fileType) {
            case MUSIC :
            case VIDEO :
            case PDF :
            case FILE : {
                final FilePreviewScreen previewScreen = (FilePreviewScreen) screen.getExtension()
                        .createControl(FilePreviewScreen.class);

                previewScreen.loadFile(fileItem, screen.fileItems);
                screen.submitRequest(previewScreen);
                return;
            }

            case IMAGE_PNG :
            case IMAGE_JPG : {
                PictureScreen pictureScreen = (PictureScreen) screen.getExtension()
                        .createControl(PictureScreen.class);
                pictureScreen.load(fileItem, screen.fileItems);
                screen.submitRequest(pictureScreen);
                return;
            }

            case TEXT : {
                TextPreviewScreen textPreviewScreen = (TextPreviewScreen)
                        this.screen.getExtension()
                        .createControl(TextPreviewScreen.class);

                textPreviewScreen.setFile(fileItem, screen.fileItems);
                this.screen.submitRequest(textPreviewScreen);
                return;
            }
        }
    }

    @Override
    public void onDirectoryShown(FileItem fileItem, List fileItemList) {
        // Preferences are read again on each directory change, so a changed thumbnail or
        // hidden-files setting takes effect at the next directory shown. Settings.showHiddenFiles
        // is static, so its value is shared beyond this screen.
        screen.showThumbnails = FileListPreferences.getShowPictureThumbnail();
        Settings.showHiddenFiles = FileListPreferences.getShowHiddenFiles();

        // currentItem changes at once, while fileItems is only rebuilt when the posted refresh
        // runs, so for a moment the two can disagree.
        screen.currentItem = fileItem;
        // The refresh is posted to listHandler instead of being run inline. The list is rebuilt
        // when listHandler gets to it.
        screen.listHandler.post(new FileListRefresher(this, fileItem, fileItemList));
    }

    @Override
    public void onFileLongClick(FileItem item) {
        screen.beginLoad();

        FileContextMenu filePopup = (FileContextMenu)
                screen.getExtension().createControl(FileContextMenu.class);

        filePopup.submitRequest(item);

        String label = DirLabels.getInstance(screen.getContext(),
                FileSystemManager.getInstance()).getLabel(item);
        // The file menu title passes 180 as the third argument where the directory menu passes
        // 200. The label comes from DirLabels rather than from the raw path.
        label = screen.ellipsize(label, 12, 180);
        filePopup.setTitle(label);
        screen.submitRequest(filePopup);
    }

    @Override
    public void onDirectoryLongClick(FileItem item) {
        screen.beginLoad();

        DirectoryContextMenu directoryPopup = (DirectoryContextMenu)
                screen.getExtension().createControl(DirectoryContextMenu.class);

        directoryPopup.submitRequest(item);
        String label = DirLabels.getInstance(screen.getContext(),
                FileSystemManager.getInstance()).getLabel(item);
        label = screen.ellipsize(label, 12, 200);
        directoryPopup.setTitle(label);
        screen.submitRequest(directoryPopup);
    }

}
