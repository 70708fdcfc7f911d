/*
 * Lets the user choose how many numbers in each draw set come from the Lucky Numbers pool. Seek
 * bars are capped by both the game's set size and the pool size the generator reports. newInstance
 * packs the game id and starting counts. onCreate resolves the game from GameRegistry and takes
 * the target fragment as the LuckyNumbersListener. onCreateView builds the UI, and
 * onProgressChanged keeps the counts and summary text current. Done reports to the target and pops
 * the back stack. For games with a selectable main-set amount, OpenAmountDialogListener opens a
 * dialog, and onAmountSelected replaces the amount that bounds set 1.
 */
package com.dratazo.lotterybotusa.generate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.games.Game;
import com.dratazo.lotterybotusa.games.GameRegistry;
import com.dratazo.lotterybotusa.main.MainActivity;

/**
 * Acts as its own click, seek bar and SetAmountListener handler, so one instance holds all of the
 * screen's state.
 */
public class LuckyNumbersFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SetAmountListener {

    /**
     * Package-visible so OpenAmountDialogListener can read its set1Count and name.
     */
    Game game;
    private LuckyNumbersListener callback;
    private TextView set1Overview, set1AmountLabel, set2AmountLabel, set2Overview, set2Name, set1Title, set1Detected;
    private Button doneButton, exitButton;
    private SeekBar seekBarSet1, seekBarSet2;
    /**
     * set1Requested and set2Requested follow the seek bars; maxAvailable is the pool size for set
     * 1 and caps its bar.
     */
    private int gameId, set1Requested, set2Requested, maxAvailable;
    /**
     * Planned number of main-set plays for variable games. OpenAmountDialogListener reads it, and
     * onAmountSelected replaces it.
     */
    int set1Amount;
    private Boolean isCustom;
    private LinearLayout set2Root;

    /**
     * The argument keys here must match those read in onCreate and onCreateView. set1Amount is the
     * starting play amount for games with a variable main set.
     */
    public static LuckyNumbersFragment newInstance(int gameId, Boolean isCustom, int set1Requested, int set2Requested, int set1Amount) {
        Bundle bundle = new Bundle();
        bundle.putInt("gameID", gameId);
        bundle.putBoolean("isCustom", isCustom);
        bundle.putInt("luckyNumbersRequestedForSet1", set1Requested);
        bundle.putInt("luckyNumbersRequestedForSet2", set2Requested);
        bundle.putInt("lastAmountToGenerateForSet1", set1Amount);

        LuckyNumbersFragment fragment = new LuckyNumbersFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a target fragment that implements LuckyNumbersListener; Done sends the counts
        // to it.
        callback = (LuckyNumbersListener) getTargetFragment();
        gameId = getArguments().getInt("gameID");
        isCustom = getArguments().getBoolean("isCustom");
        set1Requested = getArguments().getInt("luckyNumbersRequestedForSet1");
        set2Requested = getArguments().getInt("luckyNumbersRequestedForSet2");

        // isCustom chooses which registry lookup resolves the id.
        if (isCustom)
            game = GameRegistry.findCustomGame(gameId);
        else
            game = GameRegistry.findGame(gameId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_configure_lucky_numbers, container, false);
        seekBarSet1 = (SeekBar) v.findViewById(R.id.sbLNSet1);
        set1Overview = (TextView) v.findViewById(R.id.tvSet1OverviewLN);
        set1AmountLabel = (TextView) v.findViewById(R.id.tvAmountOfLNSet1);
        doneButton = (Button) v.findViewById(R.id.bDoneLNC);
        exitButton = (Button) v.findViewById(R.id.bExitLNC);

        // Progress is set before the listener is attached, so this starting value does not reach
        // onProgressChanged.
        seekBarSet1.setProgress(set1Requested);
        seekBarSet1.setOnSeekBarChangeListener(this);
        doneButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        // Reread from the arguments each time the view is built. An amount chosen through
        // onAmountSelected is therefore replaced by the argument value when the view is rebuilt.
        set1Amount = getArguments().getInt("lastAmountToGenerateForSet1");

        // Only variable-amount games show the title, the status text and the button for changing
        // the planned amount.
        if (game.selectableAmount) {
            set1Title = (TextView) v.findViewById(R.id.tvVariableSet1Title);
            set1Detected = (TextView) v.findViewById(R.id.tvVariableSet1Detected);
            final Button setAmount = (Button) v.findViewById(R.id.bSetAmountForSet1);
            setAmount.setOnClickListener(new OpenAmountDialogListener(this));

            set1Title.setVisibility(View.VISIBLE);
            set1Detected.setVisibility(View.VISIBLE);
            setAmount.setVisibility(View.VISIBLE);

            set1Detected.setText("You Are Planning To Play " + set1Amount + " Numbers For " + game.name + ". Click The Button Below To Change This.");
        }

        // The generator is used here only to count the pool; getLuckyCountSet1 gives the upper
        // bound for set 1.
        LuckyNumberGenerator numberGenerator = new LuckyNumberGenerator(getActivity(), game);
        maxAvailable = numberGenerator.getLuckyCountSet1();

        if (game.selectableAmount) {
            updateSet1Overview();
        } else {
            // The bar allows the smaller of the set size and the pool size: with 5 numbers drawn
            // and 3 lucky numbers saved, the max is 3.
            if (game.set1Count >= maxAvailable) {
                seekBarSet1.setMax(maxAvailable);
            } else {
                seekBarSet1.setMax(game.set1Count);
            }
            // The text uses the requested count from the arguments. For example, set1Count 5 with
            // 2 requested reads "2 out of the 5 ... The remaining 3".
            if ((game.set1Count - set1Requested) == 0) {
                set1Overview.setText("All numbers in the main draw will be chosen from your Lucky Numbers pool.");
            } else {
                set1Overview.setText(set1Requested + " out of the " + game.set1Count + " numbers in the main draw will be chosen from your Lucky Numbers pool. " +
                        "The remaining " + (game.set1Count - set1Requested) + " will be picked at random");
            }
        }

        // These views are bound and made visible only for games with a second draw. Otherwise
        // seekBarSet2 and its labels stay unbound, and only the set 1 bar reports changes.
        if (game.hasSet2) {
            set2Root = (LinearLayout) v.findViewById(R.id.llLNForSet2Root);
            set2Overview = (TextView) v.findViewById(R.id.tvSet2OverviewLN);
            seekBarSet2 = (SeekBar) v.findViewById(R.id.sbLNSet2);
            set2AmountLabel = (TextView) v.findViewById(R.id.tvAmountOfLNSet2);
            set2Name = (TextView) v.findViewById(R.id.tvLNSet2Name);

            set2Root.setVisibility(View.VISIBLE);
            set2Overview.setVisibility(View.VISIBLE);
            set2Name.setVisibility(View.VISIBLE);

            seekBarSet2.setProgress(set2Requested);
            seekBarSet2.setOnSeekBarChangeListener(this);

            set2Name.setText("Lucky Numbers To Be Used For " + game.set2Name + " Draw");
            // Same cap as set 1, measured against the pool size for set 2.
            int max2 = numberGenerator.getLuckyCountSet2();
            if (game.set2Count >= max2) {
                seekBarSet2.setMax(max2);
            } else {
                seekBarSet2.setMax(game.set2Count);
            }

            if ((game.set2Count - set2Requested) == 0) {
                set2Overview.setText("All numbers in the " + game.set2Name + " draw will be chosen from your Lucky Numbers pool.");
            } else {
                set2Overview.setText(set2Requested + " out of the " + game.set2Count + " numbers in the " + game.set2Name + " draw will be chosen from your Lucky Numbers pool. " +
                        "The remaining " + (game.set2Count - set2Requested) + " will be picked at random");
            }
        }

        // When the view is rebuilt, Done is shown again if either count is non-zero. On first
        // creation it keeps the layout's visibility until a bar moves.
        if (savedInstanceState != null && (set1Requested > 0 || set2Requested > 0))
            doneButton.setVisibility(View.VISIBLE);

        return v;
    }

    @Override
    public void onResume() {
        // Sets the title on every resume; the host activity must be a MainActivity for the cast
        // below.
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle("Configure Lucky Numbers");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bExitLNC:
                // Exit sends nothing to the callback, so the changed counts are discarded.
                getFragmentManager().popBackStack();
                break;
            case R.id.bDoneLNC:
                // Variable-amount games report set1Amount along with both counts; other games
                // report only the counts.
                if (game.selectableAmount)
                    callback.onLuckyNumbersSetWithAmount(set1Requested, set2Requested, set1Amount);
                else
                    callback.onLuckyNumbersSet(set1Requested, set2Requested);
                Toast.makeText(getActivity(), "Lucky Numbers Set", Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case R.id.sbLNSet1:
                set1AmountLabel.setText("" + progress);
                // The count follows every change, user-made or not, since fromUser is not checked.
                set1Requested = progress;

                if (game.selectableAmount) {
                    // Variable-set games measure against set1Amount instead of set1Count. Any
                    // remainder of zero or less shows the "All numbers" text.
                    if ((set1Amount - set1Requested) > 0) {
                        set1Overview.setText(set1Requested + " out of the " + set1Amount + " numbers in the main draw will be chosen from your Lucky Numbers pool. " +
                                "The remaining " + (set1Amount - set1Requested) + " will be picked at random");
                    } else {
                        set1Overview.setText("All numbers in the main draw will be chosen from your Lucky Numbers pool.");
                    }
                } else {
                    if ((game.set1Count - set1Requested) > 0) {
                        set1Overview.setText(set1Requested + " out of the " + game.set1Count + " numbers in the main draw will be chosen from your Lucky Numbers pool. " +
                                "The remaining " + (game.set1Count - set1Requested) + " will be picked at random");
                    } else {
                        set1Overview.setText("All numbers in the main draw will be chosen from your Lucky Numbers pool.");
                    }
                }
                break;
            case R.id.sbLNSet2:
                set2AmountLabel.setText("" + progress);
                set2Requested = progress;

                // Same split as set 1. With set2Count 1, a progress of 1 leaves a remainder of 0
                // and shows the "All numbers" text.
                if ((game.set2Count - set2Requested) > 0) {
                    set2Overview.setText(set2Requested + " out of the " + game.set2Count + " numbers in the " + game.set2Name + " draw will be chosen from your Lucky Numbers pool. " +
                            "The remaining " + (game.set2Count - set2Requested) + " will be picked at random");
                } else {
                    set2Overview.setText("All numbers in the " + game.set2Name + " draw will be chosen from your Lucky Numbers pool.");
                }
                break;
        }

        // Done is offered only while at least one set draws from the pool; with both bars at 0
        // there is nothing to report.
        if (set1Requested > 0 || set2Requested > 0)
            doneButton.setVisibility(View.VISIBLE);
        else
            doneButton.setVisibility(View.GONE);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //Interface compliance
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //Interface compliance
    }

    /**
     * Used for variable-amount games. The bar max is the smaller of the planned amount and the
     * pool size, and the text counts against set1Amount instead of set1Count. For example, amount
     * 10 with a pool of 6 gives a max of 6, and with 4 requested the text says 6 remain.
     */
    private void updateSet1Overview() {
        if (set1Amount >= maxAvailable) {
            seekBarSet1.setMax(maxAvailable);
        } else {
            seekBarSet1.setMax(set1Amount);
        }
        if ((set1Amount - set1Requested) == 0) {
            set1Overview.setText("All numbers in the main draw will be chosen from your Lucky Numbers pool.");
        } else {
            set1Overview.setText(set1Requested + " out of the " + set1Amount + " numbers you intend to play will be chosen from your Lucky Numbers pool. " +
                    "The remaining " + (set1Amount - set1Requested) + " will be picked at random");
        }
    }

    @Override
    public void onAmountSelected(int amount) {
        // SetAmountListener callback. It stores the new amount, then caps the bar again and
        // refreshes the summary. The status text drops the button hint that onCreateView adds.
        set1Amount = amount;
        updateSet1Overview();
        set1Detected.setText("You Are Planning To Play " + set1Amount + " Numbers For " + game.name);
    }

}
