/*
 * Reloads residue records into the owner's maps off the caller's thread. It then re-enables and
 * posts the residue category, which ends the disabled state set by startScanIfNeeded.
 */
package gov.lorrivel;

import tk.app.common.util.AppContextProvider;

class ResidueScanTask implements Runnable {

	final ResidueManager owner;

	ResidueScanTask(ResidueManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.residues.clear();
		owner.residuesByName.clear();
		owner.storage.load(owner.residues, owner.residuesByName);
		CleanCategory.RESIDUE.setEnabled(true);
		AppContextProvider.post(CleanCategory.RESIDUE);
	}

}
