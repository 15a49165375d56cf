/* Stand-in for the video content SDK's page, which no registry serves: only its item type is used. */
package com.kwad.sdk.api;

public class KsContentPage {

    /** One video of the content page. */
    public static class ContentItem {
    }
}
