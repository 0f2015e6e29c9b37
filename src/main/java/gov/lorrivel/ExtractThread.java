package gov.lorrivel;

import java.io.IOException;

/**
 * Same checks as LookThread, but leads to extraction. An archive that needs no password extracts
 * plain, a protected ZIP asks for the password, and a protected RAR shows the info dialog.
 */
class ExtractThread extends Thread {

        final ZipActionDialog actionDialog;

        ExtractThread(ZipActionDialog actionDialog) {
            this.actionDialog = actionDialog;
        }

        @Override
        public void run() {
            try {
                boolean encrypted = ArchiveUtils.isEncryptedArchive(actionDialog.entry.getFile());
                // Every branch needs the progress dialog still showing; once it is closed, the
                // result is dropped.
                if (!encrypted && actionDialog.progressDialog.isShowing() && isAlive()) {
                    actionDialog.extractPlain();
                } else if (encrypted && actionDialog.progressDialog.isShowing() && isAlive()
                        && ArchiveUtils.isZipFile(actionDialog.entry.getFile())) {
                    actionDialog.promptExtractPassword();
                } else if (encrypted && actionDialog.progressDialog.isShowing() && isAlive()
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
