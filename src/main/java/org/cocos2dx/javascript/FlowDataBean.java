/*
 * Holds the title that CustomAdapter shows for a non-ad row.
 */
package org.cocos2dx.javascript;

public class FlowDataBean {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
