/*
 * Describes one documentation section: a main title, a subtitle, arrays of list titles and URLs,
 * the subtitle's index and a webview count. GlossaryFragment rebuilds it from JSON with Gson,
 * shows the first list title, and passes subTitleIndex to DocumentationActivity.autoLoad as the
 * chapter position.
 */
package com.pelsalia.phpdocs.beans;

import java.io.Serializable;

public class CombineBean implements Serializable {
    String mainTitle;
    String subTitle;
    String[] listTitles;
    String[] listUrls;
    int subTitleIndex;
    /**
     * Starts at 1 for any instance built through the implicit no-argument constructor.
     */
    int webviewCount = 1;

    public int getWebviewCount() {
        return webviewCount;
    }

    public void setWebviewCount(int webviewCount) {
        this.webviewCount = webviewCount;
    }

    public int getSubTitleIndex() {
        return subTitleIndex;
    }

    public void setSubTitleIndex(int subTitleIndex) {
        this.subTitleIndex = subTitleIndex;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns the stored array itself, so element changes a caller makes are seen by this bean and
     * by every other holder of the array.
     */
    public String[] getListTitles() {
        return listTitles;
    }

    public void setListTitles(String[] listTitles) {
        this.listTitles = listTitles;
    }

    public String[] getListUrls() {
        return listUrls;
    }

    public void setListUrls(String[] listUrls) {
        this.listUrls = listUrls;
    }
}
