/*
 * Retry handler: it hides the owning ResultsFragment's error panel and asks that fragment's loader
 * service to repeat its search.
 */
package com.dratazo.lotterybotusa.results;

import android.view.View;

class ErrorDismissListener implements View.OnClickListener {
    final ResultsFragment owner;

    ErrorDismissListener(ResultsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.errorContainer.setVisibility(View.GONE);
        owner.service.repeatSearch();
    }
}
