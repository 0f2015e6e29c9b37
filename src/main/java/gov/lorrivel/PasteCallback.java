package gov.lorrivel;

import java.io.File;

class PasteCallback implements PasteListener {

    final FileBrowserPresenter presenter;

    PasteCallback(FileBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNotEnoughSpace(long bytes) {
        // view is null after release, so a report arriving later is dropped.
        if (presenter.view != null)
            presenter.view.showDialog(bytes);
    }

    @Override
    public void onFilePasted(File file) {
        CleanLogger.log("tester", "on paste: " + file.getAbsolutePath());
    }
}
