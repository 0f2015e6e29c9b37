package gov.lorrivel;

import java.io.IOException;

/**
 * Same checks as LookThread, but leads to extraction. An invalid archive extracts plain, a ZIP
 * asks for a password, and a RAR shows the info dialog.
 */
class ExtractThread extends Thread {

        final ZipActionDialog actionDialog;

        ExtractThread(ZipActionDialog actionDialog) {
            this.actionDialog = actionDialog;
        }

        @Override
        public void run() {
            try {
                boolean valid = ArchiveUtils.isValidArchive(actionDialog.entry.getFile());
                // Every branch needs the progress dialog still showing; once it is closed, the
                // result is dropped.
                if (!valid && actionDialog.progressDialog.isShowing() && isAlive()) {
                    actionDialog.extractPlain();
                } else if (valid && actionDialog.progressDialog.isShowing() && isAlive()
                        && ArchiveUtils.isZipFile(actionDialog.entry.getFile())) {
                    actionDialog.promptExtractPassword();
                } else if (valid && actionDialog.progressDialog.isShowing() && isAlive()
                        && ArchiveUtils.isRarFile(actionDialog.entry.getFile())) {
                    actionDialog.showStatus(3);
                }
            } catch (IOException e) {
                e.printStackTrace();
                actionDialog.showStatus(0);
            } catch (RarException e) {
                e.printStackTrace();
                actionDialog.showStatus(1);
            } catch (ZipException e) {
                e.printStackTrace();
                actionDialog.showStatus(2);
            }
        }
    }
