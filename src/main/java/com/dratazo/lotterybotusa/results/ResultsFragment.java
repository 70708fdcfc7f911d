/*
 * Checks the user's played numbers for one draw against fetched results, and shows the draw, a
 * list of played rows and a colour or shape key. newInstance packs the game id, draw time,
 * readable date and number sets into arguments, and onCreate reads them back. onActivityCreated
 * finds or adds the loader fragment. It then starts a search, or after recreation redraws from the
 * loader's stored state. The loader's result state decides the screen: -1, 0 and 2 put an error
 * panel behind the empty list, and 1 draws the result row and the played rows.
 */
package com.dratazo.lotterybotusa.results;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.games.Game;
import com.dratazo.lotterybotusa.games.GameRegistry;

/**
 * Shows one draw's result and the user's played numbers checked against it. Fetching runs in a
 * ResultsLoaderFragment registered under its class name, so a later instance can find it by tag.
 */
public class ResultsFragment extends Fragment implements View.OnClickListener {
    /**
     * Selects the Game through GameRegistry and picks the result-row layout in showResultRow.
     */
    int gameId;
    /**
     * The loader fragment that onActivityCreated finds or adds. It is package-visible because
     * ErrorDismissListener calls repeatSearch on it.
     */
    ResultsLoaderFragment service;
    private ResultsAdapter adapter;
    private ListView numbersList;
    /**
     * requestResults turns this into the query date through service.formatFromDate.
     */
    private long drawTimeMillis;
    /**
     * Only the first entry is read, by showResultRow and by onClick.
     */
    ArrayList<DrawResult> results;
    /**
     * One DrawRow per played line. populateNumbers fills it, or after recreation it is replaced by
     * the list the loader stored.
     */
    ArrayList<DrawRow> playedNumbers;
    /**
     * Read from the default shared preferences key "colourBlind". When true, the key text uses
     * shape wording and the result row shows its set labels.
     */
    Boolean colourBlind = false;
    private String playedDate;
    private ProgressBar progressBar;
    private LinearLayout resultContainer;
    private Button retryButton;
    private TextView errorView;
    /**
     * Serves as the list's empty view on errors. It is package-visible so the retry listener can
     * hide it.
     */
    LinearLayout errorContainer;
    /**
     * Looked up once in onCreate. onCreateView and the key text read its fields, so gameId must
     * name a game that GameRegistry finds.
     */
    Game game;
    private TextView loadingView;

    /**
     * These keys must match the reads in onCreate and populateNumbers. When the game has a second set,
     * set2Numbers needs an entry for every entry in set1Numbers.
     */
    public static ResultsFragment newInstance(int gameId, long drawDateInMillis, String readableDate, ArrayList<String> set1Numbers,
                                              ArrayList<String> set2Numbers) {
        Bundle bundleForResultsFragment = new Bundle();
        bundleForResultsFragment.putInt("GAMEID", gameId);
        bundleForResultsFragment.putString("dateNumbersWerePlayed", readableDate);
        bundleForResultsFragment.putLong("exactDateInMillis", drawDateInMillis);
        bundleForResultsFragment.putStringArrayList("set1", set1Numbers);
        // This may be null for a game without a second set, because populateNumbers reads it only
        // when game.hasSet2 is true.
        bundleForResultsFragment.putStringArrayList("set2", set2Numbers);
        ResultsFragment checkYourNumbersAgainstResults = new ResultsFragment();
        checkYourNumbersAgainstResults.setArguments(bundleForResultsFragment);
        return checkYourNumbersAgainstResults;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created empty here so the list is never null before populateNumbers appends rows or a
        // restore replaces it.
        playedNumbers = new ArrayList<DrawRow>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        colourBlind = prefs.getBoolean("colourBlind", false);
        gameId = getArguments().getInt("GAMEID");
        drawTimeMillis = getArguments().getLong("exactDateInMillis");
        playedDate = getArguments().getString("dateNumbersWerePlayed");
        game = GameRegistry.findGame(gameId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_your_numbers_against_results, container, false);
        loadingView = (TextView) view.findViewById(R.id.tvLoadingMessage);
        errorView = (TextView) view.findViewById(R.id.tvErrorResults);
        retryButton = (Button) view.findViewById(R.id.bRetryResult);
        TextView resultNameView = (TextView) view.findViewById(R.id.tvResultName);
        resultContainer = (LinearLayout) view.findViewById(R.id.llTheResultContainer);
        errorContainer = (LinearLayout) view.findViewById(R.id.llResultErrorContainer);
        numbersList = (ListView) view.findViewById(R.id.lvYourNumbers);
        progressBar = (ProgressBar) view.findViewById(R.id.pbLoadingResults);
        // onCreate runs before onCreateView, so game is already set here.
        resultNameView.setText("The " + game.name + " Result");
        // The retry button reaches service through the listener. service is assigned only in
        // onActivityCreated, which runs after this view is created.
        retryButton.setOnClickListener(new ErrorDismissListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Check to see if we have retained the worker fragment.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        service = (ResultsLoaderFragment) fm.findFragmentByTag(ResultsLoaderFragment.class.getName());
        // If not retained (or first time running), we need to create it.
        if (service == null) {
            service = new ResultsLoaderFragment();
            // commit() is asynchronous, so the new loader cannot yet be found by tag during this
            // call; the local reference is used instead.
            fm.beginTransaction()
                    .add(service, ResultsLoaderFragment.class.getName())
                    .commit();
        }

        // The adapter is set up before any result handling below, because the restore branch calls
        // notifyDataSetChanged on it.
        adapter = new ResultsAdapter(this, getActivity());
        numbersList.setAdapter(adapter);

        // A null bundle means a fresh start, not a recreation. If a load is running, it is
        // cancelled and requested again with this fragment's arguments. An idle loader searches
        // unless getNeedsInit is true, in which case nothing is requested here.
        if (savedInstanceState == null) {
            // The same code 2 is passed as the first argument to startSearch in requestResults.
            service.setFragmentCode(2);
            if (!service.isLoading()) {
                if (!service.getNeedsInit()) {
                    requestResults();
                }
            } else if (service.isLoading()) {
                service.cancelLoading();
                requestResults();
            }
        } else {
            if (!service.isLoading()) {
                // -1, 0 and 2 each show an error message through the empty view, and 1 redraws the
                // result. Any other value leaves the layout as it was inflated.
                int state = service.getResultState();
                switch (state) {
                    case -1:
                        // setEmptyView makes the ListView show errorContainer while the adapter
                        // has no rows, so the message appears only when there is nothing to list.
                        numbersList.setEmptyView(errorContainer);
                        errorView.setText("No Active Internet Connection Was Found");
                        //no internet
                        break;
                    case 0:
                        numbersList.setEmptyView(errorContainer);
                        errorView.setText("The Server Could Not Be Reached, It is Under Maintenance, Please Try Later");
                        //service, website error
                        break;
                    case 1:
                        results = service.getResults();
                        showResultRow();
                        // Reuses the rows that updateResults stored with setPlayedNumbers rather than
                        // building them again from the arguments.
                        playedNumbers = service.getPlayedNumbers();
                        adapter.notifyDataSetChanged();
                        // getView() returns the root built in onCreateView, which already exists
                        // by onActivityCreated.
                        TextView textView = (TextView) getView().findViewById(R.id.tvYourNumbersName);
                        textView.setText("Your " + game.name + " numbers played on " + playedDate);
                        TextView matchKey = (TextView) getView().findViewById(R.id.tvMatchKey);
                        // The key uses shape wording when colourBlind is true and colour wording
                        // otherwise. It names game.set2Name when the game has a second set,
                        // otherwise the bonus ball when hasBonus is true, otherwise only the main
                        // draw.
                        if (colourBlind) {
                            if (game.hasSet2) {
                                matchKey.setText("Circle = Matching Main Draw\nSquare = Matching " + game.set2Name);
                            } else if (game.hasBonus) {
                                matchKey.setText("Circle = Matching Main Draw\nSquare = Matching Bonus Ball");
                            } else {
                                matchKey.setText("Circle = Matching Main Draw");
                            }
                        } else {
                            if (game.hasSet2) {
                                matchKey.setText("Red Circle = Matching Main Draw\nBlue Circle = Matching " + game.set2Name);
                            } else if (game.hasBonus) {
                                matchKey.setText("Red Circle = Matching Main Draw\nBlue Circle = Matching Bonus Ball");
                            } else {
                                matchKey.setText("Red Circle = Matching Main Draw");
                            }
                        }
                        textView.setVisibility(View.VISIBLE);
                        matchKey.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        numbersList.setEmptyView(errorContainer);
                        errorView.setText("No Results Were Found");
                        //results empty error
                        break;
                }
            } else {
                // A load is still running after recreation, so only its indicators are shown.
                // updateResults hides them.
                progressBar.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void requestResults() {
        // Converts the stored draw time into the loader's date string and passes it to startSearch
        // with this game's id.
        String date = service.formatFromDate(drawTimeMillis);
        service.startSearch(2, gameId, 1, date, "");
    }

    public void showLoading() {
        // Shows the same two indicators that updateResults hides.
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void updateResults() {
        // The indicators are hidden first, so every outcome, errors included, ends the loading
        // display.
        loadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        int state = service.getResultState();
        switch (state) {
            case -1:
                numbersList.setEmptyView(errorContainer);
                errorView.setText("No Active Internet Connection Was Found");
                //no internet
                break;
            case 0:
                numbersList.setEmptyView(errorContainer);
                errorView.setText("The Server Could Not Be Reached, It is Under Maintenance, Please Try Later");
                //service, website error
                break;
            // Unlike the restore path, this branch builds the rows from the arguments and then
            // hands them to service. A recreated fragment later takes them from getPlayedNumbers
            // instead of rebuilding them.
            case 1:
                results = service.getResults();
                showResultRow();
                populateNumbers();
                service.setPlayedNumbers(playedNumbers);
                TextView textView = (TextView) getView().findViewById(R.id.tvYourNumbersName);
                textView.setText("Your " + game.name + " numbers played on " + playedDate);
                TextView matchKey = (TextView) getView().findViewById(R.id.tvMatchKey);
                if (colourBlind) {
                    if (game.hasSet2) {
                        matchKey.setText("Circle = Matching Main Draw\nSquare = Matching " + game.set2Name);
                    } else if (game.hasBonus) {
                        matchKey.setText("Circle = Matching Main Draw\nSquare = Matching Bonus Ball");
                    } else {
                        matchKey.setText("Circle = Matching Main Draw");
                    }
                } else {
                    if (game.hasSet2) {
                        matchKey.setText("Red Circle = Matching Main Draw\nBlue Circle = Matching " + game.set2Name);
                    } else if (game.hasBonus) {
                        matchKey.setText("Red Circle = Matching Main Draw\nBlue Circle = Matching Bonus Ball");
                    } else {
                        matchKey.setText("Red Circle = Matching Main Draw");
                    }
                }
                textView.setVisibility(View.VISIBLE);
                matchKey.setVisibility(View.VISIBLE);
                // Called after populateNumbers so the list draws the rows just appended.
                adapter.notifyDataSetChanged();
                break;
            case 2:
                numbersList.setEmptyView(errorContainer);
                errorView.setText("No Results Were Found");
                //results empty error
                break;
        }
    }

    /**
     * Pairs entry i of set1 with entry i of set2 when the game has a second set, and with null
     * otherwise. Rows are appended to playedNumbers, which onCreate leaves empty, so one call
     * after a fresh onCreate yields set1.size() rows; for example, three played lines give three
     * rows.
     */
    private void populateNumbers() {
        ArrayList<String> set1s = getArguments().getStringArrayList("set1");
        ArrayList<String> set2s = getArguments().getStringArrayList("set2");
        for (int i = 0; i < set1s.size(); i++) {
            if (game.hasSet2) {
                playedNumbers.add(new DrawRow(this, set1s.get(i), set2s.get(i)));
            } else {
                playedNumbers.add(new DrawRow(this, set1s.get(i), null));
            }
        }
    }

    /**
     * Builds the row only when isAdded() is true and the state is 1.
     */
    private void showResultRow() {
        // isAdded() guards getActivity(), which returns null once the fragment is detached. In
        // this class results is assigned only when the state is 1, so the state check keeps
        // results.get(0) from running on an unset list.
        if (isAdded() && service.getResultState() == 1) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DrawResult set1s = results.get(0);
            TextView dateView;
            TextView set1One;
            TextView set1Two;
            TextView set1Three;
            TextView set1Four;
            TextView set1Five;
            TextView set1Six;
            TextView set2One;
            TextView powerPlayRating;
            View view;
            // gameId picks the row layout. Ids 1 and 3 share one layout with five main numbers,
            // one second-set number and a rating field; 2 has six main numbers; 4 has five. Any
            // other id inflates nothing, but the raffle listener below can still be set.
            if (gameId == 1 || gameId == 3) {
                // With attachToRoot set to true, inflate adds the row to resultContainer and
                // returns resultContainer itself, so the lookups below search the whole container.
                view = inflater.inflate(R.layout.powerball_result_row, resultContainer, true);
                dateView = (TextView) view.findViewById(R.id.tvDateOfDraw);
                set1One = (TextView) view.findViewById(R.id.tvSet1One);
                set1Two = (TextView) view.findViewById(R.id.tvSet1two);
                set1Three = (TextView) view.findViewById(R.id.tvSet1Three);
                set1Four = (TextView) view.findViewById(R.id.tvSet1Four);
                set1Five = (TextView) view.findViewById(R.id.tvSet1Five);
                set2One = (TextView) view.findViewById(R.id.tvSet2One);
                powerPlayRating = (TextView) view.findViewById(R.id.tvPowerPlayRating);
                dateView.setText(set1s.drawDate);
                set1One.setText(set1s.set1Numbers[0]);
                set1Two.setText(set1s.set1Numbers[1]);
                set1Three.setText(set1s.set1Numbers[2]);
                set1Four.setText(set1s.set1Numbers[3]);
                set1Five.setText(set1s.set1Numbers[4]);
                set2One.setText(set1s.set2Numbers[0]);
                // Only a bonus longer than two characters is shown as the rating. For example, a
                // three-character value is shown and a two-character value clears the field.
                if (set1s.bonus.length() > 2) {
                    powerPlayRating.setText(set1s.bonus);
                } else {
                    powerPlayRating.setText("");
                }
                // In colour-blind mode the set labels are shown to match the shape key. The second
                // label appears only when the game has a second set or a bonus.
                if (colourBlind) {
                    view.findViewById(R.id.tvSet1Name).setVisibility(View.VISIBLE);
                    if (game.hasSet2 || game.hasBonus) {
                        view.findViewById(R.id.tvSet2Name).setVisibility(View.VISIBLE);
                    }
                }
            } else if (gameId == 2) {
                view = inflater.inflate(R.layout.newyork_result_row, resultContainer, true);
                dateView = (TextView) view.findViewById(R.id.tvDateOfDraw);
                set1One = (TextView) view.findViewById(R.id.tvSet1One);
                set1Two = (TextView) view.findViewById(R.id.tvSet1two);
                set1Three = (TextView) view.findViewById(R.id.tvSet1Three);
                set1Four = (TextView) view.findViewById(R.id.tvSet1Four);
                set1Five = (TextView) view.findViewById(R.id.tvSet1Five);
                set1Six = (TextView) view.findViewById(R.id.tvSet1Six);
                set2One = (TextView) view.findViewById(R.id.tvSet2One);
                dateView.setText(set1s.drawDate);
                set1One.setText(set1s.set1Numbers[0]);
                set1Two.setText(set1s.set1Numbers[1]);
                set1Three.setText(set1s.set1Numbers[2]);
                set1Four.setText(set1s.set1Numbers[3]);
                set1Five.setText(set1s.set1Numbers[4]);
                set1Six.setText(set1s.set1Numbers[5]);
                set2One.setText(set1s.set2Numbers[0]);
                if (colourBlind) {
                    view.findViewById(R.id.tvSet1Name).setVisibility(View.VISIBLE);
                    if (game.hasSet2 || game.hasBonus) {
                        view.findViewById(R.id.tvSet2Name).setVisibility(View.VISIBLE);
                    }
                }
            } else if (gameId == 4) {
                view = inflater.inflate(R.layout.cashforlife_result_row, resultContainer, true);
                dateView = (TextView) view.findViewById(R.id.tvDateOfDraw);
                set1One = (TextView) view.findViewById(R.id.tvSet1One);
                set1Two = (TextView) view.findViewById(R.id.tvSet1two);
                set1Three = (TextView) view.findViewById(R.id.tvSet1Three);
                set1Four = (TextView) view.findViewById(R.id.tvSet1Four);
                set1Five = (TextView) view.findViewById(R.id.tvSet1Five);
                set2One = (TextView) view.findViewById(R.id.tvSet2One);
                dateView.setText(set1s.drawDate);
                set1One.setText(set1s.set1Numbers[0]);
                set1Two.setText(set1s.set1Numbers[1]);
                set1Three.setText(set1s.set1Numbers[2]);
                set1Four.setText(set1s.set1Numbers[3]);
                set1Five.setText(set1s.set1Numbers[4]);
                set2One.setText(set1s.set2Numbers[0]);
                if (colourBlind) {
                    view.findViewById(R.id.tvSet1Name).setVisibility(View.VISIBLE);
                    if (game.hasSet2 || game.hasBonus) {
                        view.findViewById(R.id.tvSet2Name).setVisibility(View.VISIBLE);
                    }
                }
            }
            // A tap on the draw opens its raffle codes, for a draw that has them.
            if (set1s.raffleCodes != null) {
                resultContainer.setOnClickListener(this);
            }
        }
    }

    /**
     * Passes the first result's raffle codes to the dialog. showResultRow registers it only when
     * that result has codes.
     */
    @Override
    public void onClick(View v) {
        if(results.get(0).raffleCodes!=null){
            Log.d("JDOE",results.get(0).raffleCodes.length+"");
        }else{
            Log.d("JDOE","null");
        }
        // The dialog reads results.get(0) again, so results must still hold the draw that
        // showResultRow displayed.
        RaffleDialogFragment.newInstance(gameId,results.get(0).raffleCodes).show(getFragmentManager(), RaffleDialogFragment.class.getName());
    }

}
