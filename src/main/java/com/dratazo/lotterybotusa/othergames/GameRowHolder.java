/*
 * Caches a game row's icon and two text views between rebinds.
 */
package com.dratazo.lotterybotusa.othergames;

import android.widget.ImageView;
import android.widget.TextView;

class GameRowHolder {
    public ImageView icon;
    public TextView name;
    public TextView description;
}
