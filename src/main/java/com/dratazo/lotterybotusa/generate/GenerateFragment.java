/*
 * Lists generated lottery rows for one game and lets the user add rows, tap to select them, then
 * save the selected rows to the past-numbers store or delete them. Rows are either purely random
 * or, in the lucky method, mix saved lucky numbers with random fill from LuckyNumberGenerator.
 * generatedNumbers and selectedRows are parallel lists that NumberAdapter and the dialog listeners
 * reach directly. onCreate restores saved state and resolves the game, onCreateView wires the
 * views, onActivityCreated seeds a first row and applies the method, and onResume reopens an
 * interrupted method dialog and rebuilds the lucky overview.
 */
package com.dratazo.lotterybotusa.generate;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.dialog.MessageDialog;
import com.dratazo.lotterybotusa.games.Game;
import com.dratazo.lotterybotusa.games.GameRegistry;
import com.dratazo.lotterybotusa.main.MainActivity;
import com.dratazo.lotterybotusa.pastnumbers.PastNumbersDao;

import java.util.ArrayList;

/**
 * Also serves as the target fragment of the lucky-number screen and the amount dialog it opens;
 * the listener callbacks at the end only store what they receive.
 */
public class GenerateFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LuckyNumbersListener, SetAmountListener {

    private ListView numberList;
    /**
     * One NumberItems per list row, in display order; NumberAdapter reads this list directly, so
     * changes must be followed by notifyDataSetChanged.
     */
    ArrayList generatedNumbers;
    /**
     * 0 or 1 per row, 1 meaning selected; kept the same length and order as generatedNumbers,
     * which is why every add and remove below touches both lists at the same index.
     */
    ArrayList selectedRows;
    private Button generateButton, saveButton, deleteButton, configureButton;
    /**
     * Package-visible so GenerationMethodClickListener can relabel it.
     */
    Button methodButton;
    private TextView overviewText;
    /**
     * Label for the next row: raised after each added row and reset by renumberItems to the list
     * size plus one.
     */
    private int numberCount = 1;
    private NumberAdapter adapter;
    private PastNumbersDao pastNumbers;
    /**
     * True while the method dialog should be open; it goes into the saved instance state so
     * onResume can show the dialog again after recreation.
     */
    boolean selectingMethod = false;
    private int gameId = 1;
    Game game;
    private AlertDialog alertDialog;
    /**
     * Index of the chosen entry in the GenerationMethods array: 0 gives random rows, 1 gives lucky
     * rows.
     */
    int generationMethod;
    private Boolean isCustom = true;
    private LuckyNumberGenerator luckyNumberGenerator;
    private ViewGroup container;
    /**
     * Generate presses since the last interstitial call from the generate button; wraps back to 0
     * at 5.
     */
    private int generationCount = 0;
    /**
     * Set only by setupLuckyNumbersMethod; it gates the lucky overview text rebuilt in onResume.
     */
    private boolean luckyIncluded = false;
    /**
     * Main-draw size used when game.selectableAmount is set; changed by onAmountSelected and
     * onLuckyNumbersSetWithAmount.
     */
    private int amountToGenerateSet1 = 1;
    /**
     * Defaults to 1, matching the text setupLuckyNumbersMethod shows before any count is
     * configured.
     */
    private int luckyNumbersSet1 = 1;
    private int luckyNumbersSet2;
    /**
     * Read from the default shared preferences in onActivityCreated; NumberAdapter checks it to
     * decide whether to show the extra lucky-number lines.
     */
    Boolean colourBlind = false;

    /**
     * Arguments go into the fragment's bundle under the keys onCreate reads, so they survive the
     * fragment being recreated.
     */
    public static GenerateFragment newInstance(final int gameId,
            final Boolean isCustom) {
        Bundle args = new Bundle();
        args.putInt("gameID", gameId);
        args.putBoolean("isCustom", isCustom);
        GenerateFragment fragment = new GenerateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh lists first; when restoring they are replaced by the saved ones below.
        generatedNumbers = new ArrayList();
        selectedRows = new ArrayList();
        gameId = getArguments().getInt("gameID");
        isCustom = getArguments().getBoolean("isCustom");
        // Each key here must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            luckyNumbersSet1 = savedInstanceState
                    .getInt("luckyNumbersRequestedForSet1");
            luckyNumbersSet2 = savedInstanceState
                    .getInt("luckyNumbersRequestedForSet2");
            generatedNumbers = savedInstanceState
                    .getParcelableArrayList("generatedNumbers");
            selectedRows = savedInstanceState
                    .getIntegerArrayList("selectedRows");
            amountToGenerateSet1 = savedInstanceState
                    .getInt("amountToGenerateForSet1");
            generationMethod = savedInstanceState.getInt("generationMethod");
            selectingMethod = savedInstanceState
                    .getBoolean("wasUserSelectingAGenerationMethodBeforeConfigChange");
            generationCount = savedInstanceState.getInt("generationCount");
            numberCount = savedInstanceState.getInt("lastcount");
        }
        // Custom games come from a separate registry lookup; the flag from the arguments picks
        // which.
        if (isCustom) {
            game = GameRegistry.findCustomGame(gameId);
        } else {
            game = GameRegistry.findGame(gameId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_generate, container, false);
        // Kept so the configure button can replace this fragment inside the same container.
        this.container = container;
        numberList = (ListView) view.findViewById(R.id.lvNumbers);
        generateButton = (Button) view.findViewById(R.id.bGenerate);
        saveButton = (Button) view.findViewById(R.id.bSave);
        deleteButton = (Button) view.findViewById(R.id.bDelete);
        configureButton = (Button) view.findViewById(R.id.bConfigure);
        methodButton = (Button) view.findViewById(R.id.bSetGenerationMethod);
        overviewText = (TextView) view
                .findViewById(R.id.tvCustomisedGenerationMethodOverview);
        // After a restore, bring back the save and delete buttons if any restored row was still
        // selected.
        if (selectedRows.contains(1)) {
            saveButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }
        // The adapter holds this fragment and reads its lists live rather than taking a copy.
        adapter = new NumberAdapter(this, getActivity());
        numberList.setAdapter(adapter);
        numberList.setOnItemClickListener(this);
        pastNumbers = new PastNumbersDao(getActivity());
        generateButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        configureButton.setOnClickListener(this);
        methodButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Items are stored as parcelables; "lastcount" carries numberCount so row labels keep
        // counting on after recreation.
        outState.putParcelableArrayList("generatedNumbers", generatedNumbers);
        outState.putIntegerArrayList("selectedRows", selectedRows);
        outState.putInt("luckyNumbersRequestedForSet1", luckyNumbersSet1);
        outState.putInt("luckyNumbersRequestedForSet2", luckyNumbersSet2);
        outState.putInt("generationMethod", generationMethod);
        outState.putBoolean(
                "wasUserSelectingAGenerationMethodBeforeConfigChange",
                selectingMethod);
        outState.putInt("amountToGenerateForSet1", amountToGenerateSet1);
        outState.putInt("generationCount", generationCount);
        outState.putInt("lastcount", numberCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity())
                .setActionBarTitle("Generate " + game.name + " Numbers");
        // Reopens the method dialog that onPause dismissed, for example after a rotation while the
        // user was choosing.
        if (selectingMethod) {
            showGenerationMethodDialog();
        }
        // The summary is rebuilt only for the lucky method and only once setupLuckyNumbersMethod
        // found saved lucky numbers; it replaces that method's default one-lucky-number text with
        // the configured counts.
        if (generationMethod == 1 && luckyIncluded == true) {
            // With a selectable amount the split is against amountToGenerateSet1 and no second-set
            // line is written; e.g. amount 5 with 2 lucky gives "Main Draw: 2 Lucky Numbers & 3
            // Random Numbers", 5 lucky gives "Main Draw: 5 Lucky Numbers (Entire Draw).", and 4
            // lucky ends "& 1 Random Number".
            if (game.selectableAmount) {
                final int set1RandomCount = amountToGenerateSet1 - luckyNumbersSet1;
                overviewText.setText("Main Draw: "
                        + ((luckyNumbersSet1 > 0) ? +luckyNumbersSet1
                                + " Lucky Numbers" : "No Lucky Numbers")
                        + ((set1RandomCount == 0) ? " (Entire Draw)." : " & "
                                + ((set1RandomCount > 1) ? set1RandomCount + " Random Numbers" : +set1RandomCount
                                        + " Random Number")));
            } else {
                // Fixed-size draws split against game.set1Count instead, e.g. 5 numbers with 0
                // lucky gives "Main Draw: No Lucky Numbers & 5 Random Numbers".
                final int set1RandomCount = game.set1Count - luckyNumbersSet1;
                overviewText.setText("Main Draw: "
                        + ((luckyNumbersSet1 > 0) ? +luckyNumbersSet1
                                + " Lucky Numbers" : "No Lucky Numbers")
                        + ((set1RandomCount == 0) ? " (Entire Draw)." : " & "
                                + ((set1RandomCount > 1) ? set1RandomCount + " Random Numbers" : +set1RandomCount
                                        + " Random Number")));
                // A second set gets its own line named by game.set2Name, split the same way
                // against game.set2Count.
                if (game.hasSet2) {
                    final int secondSetNormalNumbers = game.set2Count
                            - luckyNumbersSet2;
                    overviewText
                            .append("\n"
                                    + game.set2Name
                                    + " Draw: "
                                    + ((luckyNumbersSet2 > 0) ? +luckyNumbersSet2
                                            + " Lucky Numbers"
                                            : "No Lucky Numbers")
                                    + ((secondSetNormalNumbers == 0) ? " (Entire Draw)."
                                            : " & "
                                                    + ((secondSetNormalNumbers > 1) ? secondSetNormalNumbers
                                                            + " Random Numbers"
                                                            : +secondSetNormalNumbers
                                                                    + " Random Number")));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the reference makes showGenerationMethodDialog build a fresh dialog next time.
        // selectingMethod is left unchanged, so onResume can show the dialog again.
        if ((alertDialog != null) && (alertDialog.isShowing())) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        colourBlind = PreferenceManager.getDefaultSharedPreferences(
                getActivity().getApplicationContext()).getBoolean("colourBlind", false);
        // Only on a first start with an empty list: one random row is seeded whatever the method,
        // so a new screen opens with a row.
        if ((savedInstanceState == null) && (generatedNumbers.size() == 0)) {
            // Games with a second set always draw game.set1Count main numbers; set 2 uses
            // generateRandomNumbers where set 1 uses generateUniqueNumbers.
            if (game.hasSet2) {
                generatedNumbers.add(new NumberItems(numberCount, NumberGenerator
                        .generateUniqueNumbers(game.set1MaxNumber, game.set1Count),
                        NumberGenerator.generateRandomNumbers(game.set2MaxNumber,
                                game.set2Count), "", "", 0, null, null));
            } else {
                generatedNumbers.add(new NumberItems(numberCount, NumberGenerator
                        .generateUniqueNumbers(game.set1MaxNumber, game.selectableAmount
                                ? amountToGenerateSet1 : game.set1Count), "",
                        "", "", 0, null, null));
            }
            // Unselected entry for the new row, then scroll to it and move the label on for the
            // next row.
            selectedRows.add(0);
            numberList.setSelection(adapter.getCount() - 1);
            numberCount++;
        }
        // Applies the stored method to the button and overview, the same switch
        // GenerationMethodClickListener runs after the dialog.
        switch (generationMethod) {
            case 0:
                methodButton.setText("Random Numbers");
                if (game.selectableAmount) {
                    setupRandomNumbersWithAmount();
                } else {
                    setupRandomNumbersWithoutAmount();
                }
                break;
            case 1:
                methodButton.setText("Include Lucky Numbers");
                setupLuckyNumbersMethod();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bDelete: {
                ((MainActivity) getActivity()).maybeShowInterstitial();
                // Walks backwards so removing index i never shifts the rows still to be checked;
                // e.g. flags [0,1,1] remove index 2, then index 1, leaving the first row.
                for (int i = selectedRows.size() - 1; i >= 0; i--) {
                    if ((int) selectedRows.get(i) == 1) {
                        generatedNumbers.remove(i);
                        selectedRows.remove(i);
                    }
                }
                // Relabels the remaining rows 1..n so labels stay contiguous.
                renumberItems();
                adapter.notifyDataSetChanged();
                saveButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                break;
            }
            case R.id.bGenerate: {
                // A row is added only while there are at most 49, so the list tops out at 50 rows;
                // past that a message dialog explains why.
                if (adapter.getCount() <= 49) {
                    // Random method: the selectable amount applies only to games without a second
                    // set.
                    if (generationMethod == 0) {
                        if (game.hasSet2) {
                            generatedNumbers.add(new NumberItems(numberCount,
                                    NumberGenerator.generateUniqueNumbers(game.set1MaxNumber,
                                            game.set1Count),
                                    NumberGenerator.generateRandomNumbers(game.set2MaxNumber,
                                            game.set2Count), null, null, 0, null,
                                    null));
                        } else if (game.selectableAmount) {
                            generatedNumbers.add(new NumberItems(numberCount,
                                    NumberGenerator.generateUniqueNumbers(game.set1MaxNumber,
                                            amountToGenerateSet1), "",
                                    null, null, 0, null, null));
                        } else {
                            generatedNumbers.add(new NumberItems(numberCount,
                                    NumberGenerator.generateUniqueNumbers(game.set1MaxNumber,
                                            game.set1Count), "", null,
                                    null, 0, null, null));
                        }
                        // Every new row starts unselected, keeping selectedRows in step with
                        // generatedNumbers.
                        selectedRows.add(0);
                        adapter.notifyDataSetChanged();
                        numberList.setSelection(adapter.getCount() - 1);
                    }
                    // Java evaluates these arguments left to right, so generateSet1 and
                    // generateSet2 fill the generator's HTML buffers before takeSet1Html and
                    // takeSet2Html read and clear them, and getSet1Numbers/getSet2Numbers then
                    // report just the lucky picks; method 1 makes the adapter render the HTML.
                    if (generationMethod == 1) {
                        if (game.hasSet2) {
                            generatedNumbers.add(new NumberItems(
                                    numberCount, luckyNumberGenerator
                                            .generateSet1(luckyNumbersSet1,
                                                    amountToGenerateSet1),
                                    luckyNumberGenerator
                                            .generateSet2(luckyNumbersSet2),
                                    luckyNumberGenerator.takeSet1Html(),
                                    luckyNumberGenerator.takeSet2Html(), 1,
                                    luckyNumberGenerator.getSet1Numbers(),
                                    luckyNumberGenerator.getSet2Numbers()));
                        } else {
                            // Single-set games leave both second-set strings empty.
                            generatedNumbers.add(new NumberItems(
                                    numberCount, luckyNumberGenerator
                                            .generateSet1(luckyNumbersSet1,
                                                    amountToGenerateSet1),
                                    "",
                                    luckyNumberGenerator.takeSet1Html(),
                                    "", 1,
                                    luckyNumberGenerator.getSet1Numbers(), null));
                        }
                        selectedRows.add(0);
                        adapter.notifyDataSetChanged();
                        numberList.setSelection(adapter.getCount() - 1);
                    }
                    // Counts every press that passed the row cap, whatever the method; the fifth
                    // calls maybeShowInterstitial and restarts the count.
                    generationCount++;
                    if (generationCount == 5) {
                        ((MainActivity) getActivity()).maybeShowInterstitial();
                        generationCount = 0;
                    }
                    numberCount++;
                } else {
                    MessageDialog dialog
                            = MessageDialog
                            .newInstance("Too Many Numbers",
                                    "Please remove some numbers in order to generate more!");
                    dialog.show(
                            getFragmentManager(), MessageDialog.class.getName() + ":"
                            + GenerateFragment.class.getName());
                }
                break;
            }
            case R.id.bSave: {
                ((MainActivity) getActivity()).maybeShowInterstitial();
                // Same backwards walk as delete; each selected row is stored for this game with
                // its set1 and set2 strings and then removed from the list.
                for (int i = selectedRows.size() - 1; i >= 0; i--) {
                    if ((int) selectedRows.get(i) == 1) {
                        pastNumbers
                                .saveNumbers(
                                        gameId,
                                        ((NumberItems) generatedNumbers
                                                .get(i)).set1,
                                        ((NumberItems) generatedNumbers
                                                .get(i)).set2,
                                        0L);
                        generatedNumbers.remove(i);
                        selectedRows.remove(i);
                    }
                }
                renumberItems();
                adapter.notifyDataSetChanged();
                saveButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                MessageDialog.showToast(getActivity(),
                        "Numbers Was Saved Sucessfully!");
                break;
            }
            case R.id.bSetGenerationMethod:
                showGenerationMethodDialog();
                break;
            case R.id.bConfigure:
                // Random method: only games with a selectable amount have anything to configure.
                switch (generationMethod) {
                    case 0:
                        if (game.selectableAmount) {
                            showAmountDialog();
                        }
                        break;
                    case 1: {
                        // Lucky method: swap this fragment for LuckyNumbersFragment in the same
                        // container, passing the current counts and amount, with this fragment as
                        // target and the change on the back stack so Back returns here.
                        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        final Fragment luckyFragment = LuckyNumbersFragment
                                .newInstance(gameId, isCustom, luckyNumbersSet1,
                                        luckyNumbersSet2, amountToGenerateSet1);
                        luckyFragment.setTargetFragment(this, 0);
                        transaction.replace(container.getId(), luckyFragment,
                                LuckyNumbersFragment.class.getName());
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        transaction.addToBackStack(null);
                        transaction.commit();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * After the loop i equals the list size, so numberCount becomes size + 1; e.g. three rows left
     * are labelled 1, 2, 3 and the next row gets 4, and an empty list restarts at 1.
     */
    private void renumberItems() {
        int i;
        for (i = 0; i < generatedNumbers.size(); i++) {
            ((NumberItems) generatedNumbers.get(i)).count = i + 1;
        }
        numberCount = i + 1;
    }

    private void showGenerationMethodDialog() {
        // Set before showing, so a configuration change while the dialog is up makes onResume
        // reopen it.
        selectingMethod = true;
        // The dialog is built once and reused until onPause drops it; the checked item starts at
        // generationMethod and no item listener is set, because the OK listener reads the checked
        // position itself.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Generation Method");
            builder.setSingleChoiceItems(getResources().getStringArray(
                    R.array.GenerationMethods), generationMethod, null);
            builder.setPositiveButton("OK", new GenerationMethodClickListener(
                    this));
            builder.setOnCancelListener(new GenerationMethodCancelListener(this));
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    /**
     * Opened as a dialog targeting this fragment with request code 1, given game.set1Count, the
     * game name and the current amount.
     */
    private void showAmountDialog() {
        final SetAmountDialogFragment newFragment
                = SetAmountDialogFragment.newInstance(game.set1Count,
                game.name, amountToGenerateSet1);
        newFragment.setTargetFragment(this, 1);
        newFragment.show(getFragmentManager(), "amountForSet1Dialog");
    }

    /**
     * Toggles the tapped row's flag and colours its view at once; getView applies the same colours
     * when rows are rebound.
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        if ((int) selectedRows.get(position) == 1) {
            selectedRows.set(position, 0);
            v.setBackgroundColor(Color.TRANSPARENT);
        } else {
            selectedRows.set(position, 1);
            v.setBackgroundColor(Color.CYAN);
        }
        // Save and delete are visible exactly when at least one row is selected.
        if (selectedRows.contains(1)) {
            saveButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    final void setupLuckyNumbersMethod() {
        // The generator loads the saved lucky numbers only when it is created, here on first use,
        // and is then kept for this fragment instance.
        if (luckyNumberGenerator == null) {
            luckyNumberGenerator = new LuckyNumberGenerator(getActivity(), game);
        }
        // Without any lucky candidates the generate button is disabled, so onClick cannot reach
        // generateSet1; only the random setups enable it again.
        if (luckyNumberGenerator.getLuckyCountSet1() != 0) {
            luckyIncluded = true;
            configureButton.setVisibility(View.VISIBLE);
            overviewText.setVisibility(View.VISIBLE);
            overviewText
                    .setText("1 Lucky Number will be included in the main draw. Press the edit button seen on the right to change this.");
        } else {
            luckyIncluded = false;
            generateButton.setEnabled(false);
            overviewText.setVisibility(View.VISIBLE);
            configureButton.setVisibility(View.GONE);
            overviewText
                    .setText("Lucky Numbers cannot be used. Either no Lucky Numbers exist or follow the rules of "
                            + game.name);
        }
    }

    /**
     * Re-enables generate, which the lucky setup may have disabled, and shows the planned amount.
     */
    final void setupRandomNumbersWithAmount() {
        configureButton.setVisibility(View.VISIBLE);
        overviewText.setVisibility(View.VISIBLE);
        overviewText.setText("You are planning on playing  "
                + amountToGenerateSet1 + " " + game.name
                + " numbers. I am going to make "
                + amountToGenerateSet1 + " numbers");
        generateButton.setEnabled(true);
    }

    /**
     * Fixed-size games on the random method have nothing to configure or summarise.
     */
    final void setupRandomNumbersWithoutAmount() {
        configureButton.setVisibility(View.GONE);
        overviewText.setVisibility(View.GONE);
        generateButton.setEnabled(true);
    }

    /**
     * Stores the amount and refreshes the summary at once, unlike the lucky callbacks, which leave
     * that to onResume.
     */
    @Override
    public void onAmountSelected(int amount) {
        amountToGenerateSet1 = amount;
        overviewText.setText("You are planning on playing  "
                + amountToGenerateSet1 + " " + game.name
                + " numbers. I am going to make "
                + amountToGenerateSet1 + " numbers");
    }

    /**
     * The counts are only stored here; the overview text is rebuilt by onResume.
     */
    @Override
    public void onLuckyNumbersSet(int set1Numbers, int set2Numbers) {
        luckyNumbersSet1 = set1Numbers;
        luckyNumbersSet2 = set2Numbers;
    }

    /**
     * Like onLuckyNumbersSet but also stores the main-draw size that generateSet1 and the onResume
     * summary use.
     */
    @Override
    public void onLuckyNumbersSetWithAmount(int set1Numbers, int set2Numbers,
            int amount) {
        luckyNumbersSet1 = set1Numbers;
        luckyNumbersSet2 = set2Numbers;
        amountToGenerateSet1 = amount;
    }
}
