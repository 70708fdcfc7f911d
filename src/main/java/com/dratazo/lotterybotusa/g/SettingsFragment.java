/*
 * Settings screen with two clickable text options. One is a colour-blind toggle stored in the
 * default SharedPreferences under "colourBlind". The other imports past Powerball numbers once,
 * from a text file on external storage, through PastNumbersDao. onCreateView binds the views and
 * click listeners, and onActivityCreated loads the preference and draws the matching checkbox.
 * onClick then flips and saves the toggle, or runs the import. The preferences field is set only
 * in onActivityCreated, so toggle clicks depend on that having run first.
 */
package com.dratazo.lotterybotusa.g;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.pastnumbers.PastNumbersDao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    private SharedPreferences preferences;
    private TextView colourBlindOption, importNumbersOption, importTitle;
    /**
     * Mirrors the stored preference. onClick flips it and writes it straight back, so the field
     * and the stored value stay in step.
     */
    private Boolean colourBlind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);

        colourBlindOption = (TextView) v.findViewById(R.id.tvColourBlindOption);
        importNumbersOption = (TextView) v.findViewById(R.id.tvImportPowerBallNumbers);
        importTitle = (TextView) v.findViewById(R.id.tvImportPowerballTitle);
        colourBlindOption.setOnClickListener(this);
        importNumbersOption.setOnClickListener(this);

        return v;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        colourBlindOption.setText(Html.fromHtml(getResources().getString(R.string.colour_blind_option)));
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing key reads as false, so the box starts unchecked on first run.
        colourBlind = preferences.getBoolean("colourBlind", false);

        if (colourBlind) {
            // The checkbox image goes in the right-hand drawable slot; 0 leaves the other three
            // slots empty.
            colourBlindOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.settings_checkbox_checked, 0);
        } else {
            colourBlindOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.settings_checkbox_unchecked, 0);
        }

        importNumbersOption.setText(Html.fromHtml(getResources().getString(R.string.import_powerball)));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvColourBlindOption:
                if (colourBlind) {
                    colourBlind = false;
                    colourBlindOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.settings_checkbox_unchecked, 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("colourBlind", colourBlind);
                    // commit writes synchronously, so the new value is stored before the click
                    // handler returns.
                    editor.commit();
                } else {
                    colourBlind = true;
                    colourBlindOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.settings_checkbox_checked, 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("colourBlind", colourBlind);
                    editor.commit();
                }
                break;
            case R.id.tvImportPowerBallNumbers:
                String state = Environment.getExternalStorageState();
                // MEDIA_MOUNTED means mounted with read and write access, so read-only or absent
                // storage falls to the failure toast.
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    File path = Environment.getExternalStorageDirectory();
                    // The file is looked up under a fixed name at the root of external storage.
                    File importFile = new File(path, "powerballNumbers.txt");

                    if (importFile.exists()) {
                        StringBuilder content = new StringBuilder();
                        BufferedReader reader = null;
                        try {
                            PastNumbersDao dao = new PastNumbersDao(getActivity());
                            reader = new BufferedReader(new FileReader(importFile));
                            String line = null;
                            while ((line = reader.readLine()) != null) {
                                // Lines are joined with the system separator and split again below
                                // on the same separator. split drops trailing empty strings, so
                                // the final separator adds no item: "a,b,1", "c,d,2" becomes two
                                // items.
                                content.append(line).append(System.getProperty("line.separator"));
                            }
                            String finalContent = content.toString();
                            String[] items = finalContent.split(System.getProperty("line.separator"));
                            for (int i = 0; i < items.length; i++) {
                                // Each line must read "x,y,n", with n parseable as a long. A blank or
                                // short line, or a bad number, is skipped before anything of it is
                                // saved, so the other lines still import.
                                String[] itemAsArray = items[i].split(",");
                                try {
                                    // Fields after the third are ignored, so "a,b,7,x" saves a, b
                                    // and 7.
                                    dao.saveNumbersWithDate(itemAsArray[0], itemAsArray[1], Long.parseLong(itemAsArray[2]));
                                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The file is deleted once every line has been read, so an import is
                            // not repeated.
                            importFile.delete();
                            // The delete, this toast and the hiding below are reached only if
                            // reading finished. An IOException jumps to the catch and leaves both
                            // the file and the option in place.
                            Toast.makeText(getActivity(), "Powerball Numbers Imported!", Toast.LENGTH_LONG).show();

                            // Only these view instances are hidden; no preference records that the
                            // import ran.
                            importTitle.setVisibility(View.GONE);
                            importNumbersOption.setVisibility(View.GONE);

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // reader stays null if the dao or FileReader constructor threw, so
                            // close is guarded.
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Could Not Find Any Exported Powerball Numbers", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Import Failed: No External Storage Found", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference; onActivityCreated fetches a fresh one for a new view.
        if (preferences != null)
            preferences = null;
    }
}
