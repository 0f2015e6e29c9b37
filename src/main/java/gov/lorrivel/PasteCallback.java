package gov.lorrivel;

import java.io.File;

class PasteCallback implements PasteListener {

    final FileBrowserPresenter presenter;

    PasteCallback(FileBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNotEnoughSpace(long progress) {
        // view is null after release, so progress arriving later is dropped.
        if (presenter.view != null)
            presenter.view.showDialog(progress);
    }

    @Override
    public void onFilePasted(File file) {
        CleanLogger.log("tester", "on paste: " + file.getAbsolutePath());
    }
}
