package com.dratazo.lotterybotusa.generate;

/**
 * One callback for each dialog button except Cancel, which calls neither.
 */
public interface SaveChangesDialogListener {

	// A groupPosition and childPosition of -1 mean that the app is being exited.

	public void onSaveChoice ( int groupPosition, int childPosition );

	public void onDontSaveChoice ( int groupPosition, int childPosition );

}
