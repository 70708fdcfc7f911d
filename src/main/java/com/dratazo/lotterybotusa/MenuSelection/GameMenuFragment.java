/*
 * Shows the app's main menu as an expandable list and opens the chosen screen as a fragment.
 * onCreate builds one GroupItems per official game, custom game, free choice and option, in that
 * order. MenuListAdapter reads this list and the choice arrays straight from this fragment's
 * fields. Game groups expand to child rows that open game screens through showChildDetail, while
 * groups with id 1000 or more open a screen directly through openGroup. onCreateView must run
 * before onResume or any click, since it sets detailPane and the target container. selectedType
 * and selectedGroup remember the open game screen so that repeating the same click does not
 * rebuild it.
 */
package com.dratazo.lotterybotusa.MenuSelection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.feedback.FeedbackFragment;
import com.dratazo.lotterybotusa.games.GameRegistry;
import com.dratazo.lotterybotusa.results.DrawResultsFragment;
import com.dratazo.lotterybotusa.g.SettingsFragment;
import com.dratazo.lotterybotusa.generate.GenerateFragment;
import com.dratazo.lotterybotusa.generate.MyLuckyNumbersFragment;
import com.dratazo.lotterybotusa.tutorial.TutorialListFragment;
import com.dratazo.lotterybotusa.othergames.OtherGamesFragment;
import com.dratazo.lotterybotusa.main.MainActivity;
import com.dratazo.lotterybotusa.pastnumbers.InsertPastNumbersFragment;
import com.dratazo.lotterybotusa.pastnumbers.PastNumbersFragment;

import java.util.ArrayList;

public class GameMenuFragment extends Fragment implements
            ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener  {

    private ExpandableListView listView;
    private MenuListAdapter adapter;
    /**
     * Position of the group expanded last. It starts at 0 and is saved and restored with the menu
     * so onGroupExpand can collapse it.
     */
    private int lastExpandedGroup;
    /**
     * True for a two-pane layout with a detail container. It decides where screens open and
     * whether they go on the back stack.
     */
    private Boolean detailPane;
    /**
     * Menu groups in display order. The adapter reads this list directly, and each group's id
     * chooses its children and its click action.
     */
    ArrayList menuItems;
    /**
     * Child labels of official game groups. The length sets their child count, and each index
     * needs a matching gameIcons entry.
     */
    String[] officialChoices;
    /**
     * Child labels for custom game groups, paired by index with basicGameIcons.
     */
    String[] customChoices;
    String[] freePremiumChoices;
    private String[] optionChoices;
    /**
     * Indexed by child position, so it needs an entry for each official choice.
     */
    int[] gameIcons = {R.drawable.generate, R.drawable.mynumbers,R.drawable.checkresults,R.drawable.quickcheckyournumbers};
    int[] basicGameIcons = {R.drawable.generate, R.drawable.mynumbers};
    /**
     * Indexed by the registry game position in onCreate, so it needs one icon per registered
     * official game.
     */
    private int[] lotteryIcons = {R.drawable.powerball, R.drawable.newyork, R.drawable.megamillions, R.drawable.cashfourlife};
    private int[] luckyIcons = {R.drawable.lucky};
    private int[] optionIcons = {R.drawable.settings, R.drawable.feedback, R.drawable.howto, R.drawable.moreapps};
    /**
     * Child position of the open game screen, or -1 for none. Together with selectedGroup, it lets
     * showChildDetail skip a repeat click.
     */
    private short selectedType = -1;
    private short selectedGroup = -1;
    /**
     * Container that opened screens replace: the detail pane, or in a one-pane layout the
     * container that holds this menu.
     */
    int containerId=0;

    // Builds the menu entries, or restores them from the saved state
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuItems = new ArrayList();
        // The choice arrays are loaded on every create, also on restore, because only the menu
        // list and the expanded group are saved.
        officialChoices = getActivity().getResources().getStringArray(R.array.offical_choices);
        customChoices = getActivity().getResources().getStringArray(R.array.custom_choices);
        freePremiumChoices = getActivity().getResources().getStringArray(R.array.free_premium);
        optionChoices = getActivity().getResources().getStringArray(R.array.options);
        if (savedInstanceState == null) {

            // Ids for free choices and options count up from 1000, above the game id ranges the
            // adapter tests, so openGroup can tell them apart.
            int premiumCount = 1000;
            for (int i = 0; i < GameRegistry.games.size(); i++) {
                // Official games come first, and their order fixes the positions where the adapter
                // draws section headers.
                menuItems.add(new GroupItems(GameRegistry.getGameName(i), GameRegistry.getGameId(i),lotteryIcons[i]));
            }
            // Custom games
            for (int i = 0; i < GameRegistry.customGames.size(); i++) {
                menuItems.add(new GroupItems(GameRegistry.getCustomGameName(i), GameRegistry.getCustomGameId(i), R.drawable.customgame));
            }
            // Premium Features
            for (int i = 0; i < freePremiumChoices.length; i++) {
                // luckyIcons must hold one icon per free choice.
                menuItems.add(new GroupItems(freePremiumChoices[i], premiumCount, luckyIcons[i]));
                premiumCount++;
            }

            // Options take the next ids after the free choices, so with one free choice the four
            // options get 1001 to 1004.
            for (int i = 0; i < optionChoices.length; i++) {
                menuItems.add(new GroupItems(optionChoices[i], premiumCount, optionIcons[i]));
                premiumCount++;
            }
        } else {
            // These keys must match the ones written in onSaveInstanceState.
            menuItems = savedInstanceState.getParcelableArrayList("MENU_ITEMS");
            lastExpandedGroup = savedInstanceState.getInt("LAST_EXPANDED_GROUP");
        }
    }

    // Sets the title and, without a detail pane, clears the selection
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle("Lottery Bot US");
        // In one pane, clearing the selection when the menu shows again lets the same item open a
        // new screen. In two panes the selection is kept, so a repeat click leaves the open screen
        // alone.
        if(!detailPane){
            selectedType=-1;
            selectedGroup=-1;
        }
    }

    // Saves the menu entries and the expanded group
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelableArrayList("MENU_ITEMS", menuItems);
        savedInstanceState.putInt("LAST_EXPANDED_GROUP", lastExpandedGroup);
    }

    // Inflates the list and picks the container that opened screens go into
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_game_and_options_list, container, false);
        detailPane = ((MainActivity) getActivity()).getHasDetailContainer();
        if (detailPane) {
            this.containerId= R.id.detail_container;
        } else {
            // In one pane, screens replace this menu in its own container.
            this.containerId = container.getId();
        }
        listView = (ExpandableListView) fragmentLayout.findViewById(R.id.elv_game_list);
        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupClickListener(this);
        // The adapter keeps a reference to this fragment and reads menuItems and the choice arrays
        // from it on each bind.
        adapter = new MenuListAdapter(this, getActivity());
        listView.setAdapter(adapter);
        return fragmentLayout;
    }
    /**
     * Keeps a single group expanded: expanding a group collapses the one expanded before and then
     * records the new position. Only groups with a non-negative id are tracked.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        if(((GroupItems) menuItems.get(groupPosition)).id>=0) {
            if (groupPosition != lastExpandedGroup) {
                listView.collapseGroup(lastExpandedGroup);
            }
            lastExpandedGroup = groupPosition;
        }
    }
    /**
     * In two panes with a generate screen active, the click goes to the activity instead of
     * opening a new screen, except for the id 1000 group. Returns true to mark the click as
     * handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        if(detailPane && ((GroupItems) menuItems.get(groupPosition)).id!=1000 && ((MainActivity) getActivity()).isGenerateActive()){
            ((MainActivity) getActivity()).onGenerateSelected(groupPosition, childPosition);
        } else {
            showChildDetail(groupPosition, childPosition);
        }
        return true;
    }
    /**
     * Groups with id 1000 or more have no children, so they open a screen directly, or pass child
     * -1 to the active generate screen, and return true so the list does not try to expand them.
     * Game groups return false and expand as usual.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        boolean handled = false;
        if (((GroupItems) menuItems.get(groupPosition)).id >= 1000) {
            if(detailPane && ((GroupItems) menuItems.get(groupPosition)).id!=1000 && ((MainActivity) getActivity()).isGenerateActive()) {
                ((MainActivity) getActivity()).onGenerateSelected(groupPosition, -1);
            }else {
                openGroup(groupPosition);
            }
            handled = true;
        }
        return handled;
    }
    /**
     * Opens the screen for a free choice or option group. Each case looks up a fragment by its
     * class name tag and does nothing if one exists, so repeat clicks do not stack copies. Only
     * the one-pane layout adds a back stack entry, which lets Back return to the menu.
     */
    public void openGroup(int groupPosition){
        if(detailPane){
            getFragmentManager().popBackStack();
        }
        // The cases must match the ids built in onCreate: 1000 is the first free choice, and 1001
        // to 1004 are the options in resource order.
        switch (((GroupItems) menuItems.get(groupPosition)).id) {
            case 1000:
                if(detailPane) {
                    // With the selection cleared, a later child click never matches it, so that
                    // game screen is built anew.
                    selectedType = -1;
                    selectedGroup = -1;
                }
                FragmentManager fragMan1 = getFragmentManager();
                Fragment fragment1 = fragMan1.findFragmentByTag(MyLuckyNumbersFragment.class.getName());
                if (fragment1 == null) {
                    FragmentTransaction fragTran1 = fragMan1.beginTransaction();
                    fragTran1.replace(this.containerId, MyLuckyNumbersFragment.newInstance(), MyLuckyNumbersFragment.class.getName());
                    fragTran1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    if(!detailPane)
                        fragTran1.addToBackStack(null);
                    fragTran1.commit();
                }
                break;
            case 1001://Settings
                if(detailPane) {
                    selectedType = -1;
                    selectedGroup = -1;
                }
                FragmentManager fragMan2 = getFragmentManager();
                Fragment fragment2 = fragMan2.findFragmentByTag(SettingsFragment.class.getName());
                if (fragment2 == null) {
                    FragmentTransaction fragTran2 = fragMan2.beginTransaction();
                    fragTran2.replace(this.containerId, new SettingsFragment(), SettingsFragment.class.getName());
                    fragTran2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    if(!detailPane)
                        fragTran2.addToBackStack(null);
                    fragTran2.commit();
                }
                break;
            case 1002://Feedback
                if(detailPane) {
                    selectedType = -1;
                    selectedGroup = -1;
                }
                FragmentManager fragMan3 = getFragmentManager();
                Fragment fragment3 = fragMan3.findFragmentByTag(FeedbackFragment.class.getName());
                if (fragment3 == null) {
                    FragmentTransaction fragTran3 = fragMan3.beginTransaction();
                    fragTran3.replace(this.containerId, new FeedbackFragment(), FeedbackFragment.class.getName());
                    fragTran3.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    if(!detailPane)
                        fragTran3.addToBackStack(null);
                    fragTran3.commit();
                }
                break;
            case 1003://How to use
                if(detailPane) {
                    selectedType = -1;
                    selectedGroup = -1;
                }
                FragmentManager fragMan4 = getFragmentManager();
                Fragment fragment4 = fragMan4.findFragmentByTag(TutorialListFragment.class.getName());
                if (fragment4 == null) {
                    FragmentTransaction fragTran4 = fragMan4.beginTransaction();
                    fragTran4.replace(this.containerId, new TutorialListFragment(), TutorialListFragment.class.getName());
                    fragTran4.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    if(!detailPane)
                        fragTran4.addToBackStack(null);
                    fragTran4.commit();
                }
                break;
            case 1004://More apps
                if(detailPane) {
                    selectedType = -1;
                    selectedGroup = -1;
                }
                FragmentManager fragMan5 = getFragmentManager();
                Fragment fragment5 = fragMan5.findFragmentByTag(OtherGamesFragment.class.getName());
                if (fragment5 == null) {
                    FragmentTransaction fragTran5= fragMan5.beginTransaction();
                    fragTran5.replace(this.containerId, new OtherGamesFragment(), OtherGamesFragment.class.getName());
                    fragTran5.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    if(!detailPane)
                        fragTran5.addToBackStack(null);
                    fragTran5.commit();
                }
                break;
        }
    }
    /**
     * Opens the game screen chosen by childPosition for the group's game id, but only when the
     * group or child differs from the last one opened. For example, after group 2 child 1,
     * clicking group 2 child 1 again opens nothing, while group 2 child 0 makes a new
     * GenerateFragment.
     */
    public void showChildDetail(int groupPosition,int childPosition){
        Boolean custom;
        // Ids above 100 mark custom games, matching the adapter's ranges, and the flag is passed
        // to the opened screen.
        if(((GroupItems) menuItems.get(groupPosition)).id>100){
            custom=true;
        }else {
            custom = false;
        }
        FragmentManager fragMan = getFragmentManager();
        if(detailPane) {
            fragMan.popBackStack();
        }
        // Check if need to instantiate package fragment
        if (childPosition != selectedType || groupPosition!=selectedGroup) {
            String tag = "";
            Fragment fragment = null;
            // A child position outside 0 to 3 leaves fragment null, so nothing opens and
            // selectedType keeps its old value.
            switch (childPosition){
                case 0://Generate
                    selectedType=0;
                    fragment = GenerateFragment.newInstance(((GroupItems) menuItems.get(groupPosition)).id, custom);
                    tag = GenerateFragment.class.getName();
                    break;
                case 1://My Results
                    selectedType=1;
                    fragment = PastNumbersFragment.newInstance(((GroupItems) menuItems.get(groupPosition)).id,custom);
                    tag = PastNumbersFragment.class.getName();
                    break;
                case 2: //Official results
                    selectedType=2;
                    fragment = DrawResultsFragment.newInstance(((GroupItems) menuItems.get(groupPosition)).id);
                    tag = DrawResultsFragment.class.getName();
                    break;
                case 3://Enter My Results
                    selectedType=3;
                    fragment = InsertPastNumbersFragment.newInstance(1, ((GroupItems) menuItems.get(groupPosition)).id,custom,-1);
                    tag = InsertPastNumbersFragment.class.getName();
                    break;
            }
            if(fragment !=null){
                // The detail pane is replaced without a back stack entry, while in one pane the
                // entry lets Back return to the menu.
                if(detailPane){
                    FragmentTransaction fragTran1 = fragMan.beginTransaction();
                    fragTran1.replace(R.id.detail_container, fragment, tag);
                    fragTran1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragTran1.commit();
                }
                else {
                    // Start the animated transition.
                    FragmentTransaction fragTran1 = fragMan.beginTransaction();
                    fragTran1.replace(this.containerId, fragment, tag);
                    fragTran1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragTran1.addToBackStack(null);
                    fragTran1.commit();
                }
            }
            // Recorded even when no fragment was made, so the next check compares against this
            // group.
            selectedGroup =(short)groupPosition;
        }
    }
}
