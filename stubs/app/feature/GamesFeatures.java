// Stand-in for the Play Games feature list (the app-shortcuts feature).
package app.feature;

import app.common.FeatureInfo;

public final class GamesFeatures {
    public static final FeatureInfo FEATURE = new FeatureInfo("games_app_shortcuts");
}
