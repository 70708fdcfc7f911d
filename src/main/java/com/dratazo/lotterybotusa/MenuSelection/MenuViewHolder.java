/*
 * Caches a menu row's text views in its tag, so recycled rows skip lookups.
 */
package com.dratazo.lotterybotusa.MenuSelection;

import android.widget.TextView;

class MenuViewHolder {
    public TextView sectionTitle;
    public TextView gameName;
    public TextView selectionText;
}
