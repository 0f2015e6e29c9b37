package gov.lorrivel;

public interface DialogCallback {
	void onDismissed();

	void onBack();

	void onCancelled();
}
