/*
 * Bundles the app's display settings: five boolean switches for pages and article features, four
 * page name strings, an int grid icon value, a sync flag, a sign-in string and a custom search
 * flag. DocumentationListFragment reads an instance from DataHolder under the SETTINGS key and
 * hands it to HomeGridAdapter. Each value is set through the single constructor and can be changed
 * later through its setter, with no validation on either path.
 */
package com.pelsalia.phpdocs.beans;

import com.pelsalia.phpdocs.utils.Converter;

import java.io.Serializable;

public class SettingsBean extends Converter implements Serializable {


    /**
     * The five flags are primitive booleans, so each always holds a definite true or false, unlike
     * the String fields, which can hold null.
     */
    private boolean displayProgressFragment = false;

    private boolean displayBoardFragment = false;

    private boolean displayFavouritesFragment = false;
    private boolean enableArticleScrollingToolbar = false;
    private boolean enableShareArticleButton = false;
    private String homeFragmentName = "LEARN";
    private String progressFragmentName = "PROGRESS";
    private String boardFragmentName = "BOARD";
    private String favouriteFragmentName = "FAVOURITE";
    /**
     * A plain int with no range check; any value given to the constructor or setter comes back
     * unchanged from getDomainGridIcon.
     */
    private int domainGridIcon;
    private boolean sync;
    private String signIn;
    private boolean includeCustomSearch;

    /**
     * Assigns all thirteen fields from its arguments, in the same order the fields are declared,
     * and it is the only constructor, so every instance's values come from the caller. The five
     * leading booleans and the four name strings sit side by side with matching types, so swapping
     * two of them still compiles and silently mixes up the settings. For example, passing the
     * board flag in the progress slot enables the wrong page.
     */
    public SettingsBean(boolean displayProgressFragment, boolean displayBoardFragment, boolean displayFavouritesFragment, boolean enableArticleScrollingToolbar, boolean enableShareArticleButton, String homeFragmentName, String progressFragmentName, String boardFragmentName, String favouriteFragmentName, int domainGridIcon, boolean sync, String signIn, boolean includeCustomSearch) {
        this.displayProgressFragment = displayProgressFragment;
        this.displayBoardFragment = displayBoardFragment;
        this.displayFavouritesFragment = displayFavouritesFragment;
        this.enableArticleScrollingToolbar = enableArticleScrollingToolbar;
        this.enableShareArticleButton = enableShareArticleButton;
        this.homeFragmentName = homeFragmentName;
        this.progressFragmentName = progressFragmentName;
        this.boardFragmentName = boardFragmentName;
        this.favouriteFragmentName = favouriteFragmentName;
        this.domainGridIcon = domainGridIcon;
        this.sync = sync;
        this.signIn = signIn;
        this.includeCustomSearch = includeCustomSearch;
    }

    /**
     * Boolean fields use is-prefixed getters and set-prefixed setters, following the usual bean
     * naming.
     */
    public boolean isIncludeCustomSearch() {
        return includeCustomSearch;
    }

    public void setIncludeCustomSearch(boolean includeCustomSearch) {
        this.includeCustomSearch = includeCustomSearch;
    }

    public String getSignIn() {
        return signIn;
    }

    public void setSignIn(String signIn) {
        this.signIn = signIn;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public int getDomainGridIcon() {
        return domainGridIcon;
    }

    public void setDomainGridIcon(int domainGridIcon) {
        this.domainGridIcon = domainGridIcon;
    }

    public String getHomeFragmentName() {
        return homeFragmentName;
    }

    public void setHomeFragmentName(String homeFragmentName) {
        this.homeFragmentName = homeFragmentName;
    }

    public String getProgressFragmentName() {
        return progressFragmentName;
    }

    public void setProgressFragmentName(String progressFragmentName) {
        this.progressFragmentName = progressFragmentName;
    }

    public String getBoardFragmentName() {
        return boardFragmentName;
    }

    public void setBoardFragmentName(String boardFragmentName) {
        this.boardFragmentName = boardFragmentName;
    }

    public String getFavouriteFragmentName() {
        return favouriteFragmentName;
    }

    public void setFavouriteFragmentName(String favouriteFragmentName) {
        this.favouriteFragmentName = favouriteFragmentName;
    }

    public boolean isDisplayFavouritesFragment() {
        return displayFavouritesFragment;
    }

    public void setDisplayFavouritesFragment(boolean displayFavouritesFragment) {
        this.displayFavouritesFragment = displayFavouritesFragment;
    }

    public boolean isDisplayProgressFragment() {
        return displayProgressFragment;
    }

    public void setDisplayProgressFragment(boolean displayProgressFragment) {
        this.displayProgressFragment = displayProgressFragment;
    }

    public boolean isDisplayBoardFragment() {
        return displayBoardFragment;
    }

    public void setDisplayBoardFragment(boolean displayBoardFragment) {
        this.displayBoardFragment = displayBoardFragment;
    }

    public boolean isEnableArticleScrollingToolbar() {
        return enableArticleScrollingToolbar;
    }

    public void setEnableArticleScrollingToolbar(boolean enableArticleScrollingToolbar) {
        this.enableArticleScrollingToolbar = enableArticleScrollingToolbar;
    }

    public boolean isEnableShareArticleButton() {
        return enableShareArticleButton;
    }

    public void setEnableShareArticleButton(boolean enableShareArticleButton) {
        this.enableShareArticleButton = enableShareArticleButton;
    }
}
