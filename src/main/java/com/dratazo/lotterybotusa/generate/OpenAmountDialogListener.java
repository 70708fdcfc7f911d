/*
 * Opens SetAmountDialogFragment with the game's main-set count, its name and the current planned
 * amount. The dialog's target is the owning LuckyNumbersFragment, which implements
 * SetAmountListener.
 */
package com.dratazo.lotterybotusa.generate;

import android.view.View;

class OpenAmountDialogListener implements View.OnClickListener {
    final LuckyNumbersFragment owner;

    OpenAmountDialogListener(LuckyNumbersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SetAmountDialogFragment setAmount = SetAmountDialogFragment.newInstance(owner.game.set1Count, owner.game.name, owner.set1Amount);
        setAmount.setTargetFragment(owner, 2);
        setAmount.show(owner.getFragmentManager(), "amountForSet1Dialog");
    }
}
