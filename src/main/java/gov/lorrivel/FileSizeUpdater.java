/*
 * Posted by FileSizeTask. It replaces the size view's placeholder with the formatted size.
 */
package gov.lorrivel;

class FileSizeUpdater implements Runnable {
    final FileSizeTask task;
    final String sizeText;

    FileSizeUpdater(FileSizeTask task, String sizeText) {
        this.task = task;
        this.sizeText = sizeText;
    }

    public void run(){
        this.task.sizeView.setText(this.sizeText);
    }
}
