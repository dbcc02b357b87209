/*
 * Runs a hex-tile puzzle game. It loads puzzle sets for a skill level from raw resources, moves
 * the user through the menu screens (main, skill, set, puzzle grid) to the play screen, and lays
 * out, scatters, snaps and scores the pieces on the board. Progress is stored in the default
 * SharedPreferences: a hint-count string per set, comma lists of totals and best timed scores, and
 * a "<br>"-separated board snapshot that loadPuzzle(true) can restore. screenMode (1–5) and
 * gameType (1 classic, 2 timed) are shared state that most methods branch on. The same activity
 * also drives a one-time premium purchase, consent-gated banner and interstitial ads,
 * game-services leaderboards and achievements, and an in-app review prompt.
 */
package com.meldatia.game.dorbeno;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.MainThreadExecutor;
import base.ProductQuery;
import app.tasks.TaskRunnable;
import base.TimeoutRunnable;

import billing.AlternativeStoreClient;
import billing.FlowParams;
import billing.ParamsCheck;
import billing.ProductEntry;
import billing.ProductInfo;
import billing.ProductParams;
import billing.StoreClient;
import billing.StoreClientBuilder;
import billing.BillingResponse;
import billing.PurchasesUpdatedListener;
import billing.StoreResults;
import billing.TokenParams;

import app.dorbeno.callbacks.ActivityTimerTask;
import app.dorbeno.callbacks.AdsInitListener;
import app.dorbeno.callbacks.BannerAdListener;
import app.dorbeno.callbacks.CancelDismissListener;
import app.dorbeno.callbacks.DialogActionListener;
import app.dorbeno.callbacks.AnimationEndListener;
import app.dorbeno.callbacks.DialogButtonListener;
import app.dorbeno.callbacks.DismissCallback;
import app.dorbeno.callbacks.GameServicesCallback;
import app.dorbeno.callbacks.HexGrid;
import app.dorbeno.callbacks.IconArrayAdapter;
import app.dorbeno.callbacks.InterstitialLoadCallback;
import app.dorbeno.callbacks.LevelSelectListener;
import app.dorbeno.callbacks.MainActivityTask;
import app.dorbeno.callbacks.MainAnimationListener;
import app.dorbeno.callbacks.LevelListAdapter;
import app.dorbeno.callbacks.MenuItemClickListener;
import app.dorbeno.callbacks.NoOpClickListener;
import app.dorbeno.callbacks.PuzzleLevel;
import app.dorbeno.callbacks.PiecePreview;
import app.dorbeno.callbacks.ScreenKeepAwakeActivity;
import app.dorbeno.callbacks.ThemeUtils;
import app.dorbeno.callbacks.TileInfo;
import app.dorbeno.callbacks.TimerCancelListener;
import app.work.DataAccessHelper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.gms.internal.play_billing.Q_2;
import com.google.android.gms.internal.play_billing.o0_2;

import common.IdRequest;
import common.Strings;

import config.ApiFailure;
import config.Config;

import consent.ConsentComponents;
import consent.ConsentProvider;
import consent.ConsentStatus;
import consent.ConsentUpdateTask;
import consent.ReviewFlowListener;
import consent.SerialExecutor;

import errors.ReviewErrors;

import games.ApiClient;
import games.ClientFactory;
import games.ConnectionHolder;
import games.PlayInitializer;
import games.ScoreEntry;

import hints.HintAnimationTask;

import holders.ValueHolder;

import input.GameTouchListener;

import launch.LaunchChecks;

import listeners.ConsentFailureListener;

import logging.LogMessage;

import manager.AdManager;

import params.ConsentParams;

import provider.FirebaseProvider;

import requests.RequestInfo;

import results.Results;

import review.InAppReviewer;
import review.ReviewRequestCallback;

import runnables.ContinuationTask;
import runnables.DelayedRunnable;

import store.ServiceRequest;
import store.StoreServiceConnection;

import support.BillingCall;
import support.FieldPair;
import support.ReviewHolder;

import tasks.AsyncResult;
import tasks.CompletionSource;
import tasks.MainThread;

import util.CallbackWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class MainActivity extends ScreenKeepAwakeActivity implements View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Preference key for the premium flag. onCreate and updateProState read it, and
     * onPurchasesUpdated writes it once a purchase of INAPP_ID completes.
     */
    private static final String SPF_IS_PRO = "IS_PRO";
    private static final String SPF_IS_MUTE = "IS_MUTE";
    private static final String TAG = "hexadev";
    /**
     * The key is this prefix plus a set's getKey(). The value holds one entry per puzzle in order:
     * a space for an unsolved puzzle, otherwise the fewest hints used, appended as a decimal
     * number by checkSolved.
     */
    private static final String HINT_USAGE_KEY_PREFIX = "HINTS_USED_";
    /**
     * Parsed by loadBestTimedScores as rows split on ';' (one per skill), each split on ',' (one
     * value per set).
     */
    private static final String BEST_TIMED_SCORES_KEY = "BEST_TIMED_SCORES";
    /**
     * Four comma-separated totals, one per skill level, rewritten by checkSolved after each
     * classic solve.
     */
    private static final String TOTAL_SCORES_KEY = "TOTAL_SCORES";
    private static final String SAVED_SKILL_KEY = "SKILL";
    private static final String SAVED_SET_KEY = "SET";
    private static final String SAVED_PUZZLE_KEY = "PUZZLE";
    /**
     * Board snapshot with seven "<br>"-separated fields: set, puzzle, layoutSpec, grid size,
     * pieces joined by '|', board width, board height. saveGameState writes it and
     * loadPuzzle(true) parses it.
     */
    private static final String SAVED_GAME_KEY = "SAVED_GAME";
    /**
     * Product id used both to query the premium product and to find it among purchase updates.
     */
    private static final String INAPP_ID = "premium_upgrade";

    /**
     * Pixel floor for pieceMargin. When 3 mm converts to fewer pixels than this, onCreate uses 8
     * dp instead.
     */
    private static final int MARGIN = 2;
    /**
     * Minimum gap between interstitials: 300000 ms is five minutes.
     */
    private static final long INT_COOLING_PERIOD = 300000;
    /**
     * Window in which a second back press on the main menu exits the app.
     */
    private static final long AUTO_CLOSE_MS = 2000;

    /**
     * Static so the static helpers (checkSolved, loadTotalScores, loadBestTimedScores) can reach
     * it. It is assigned at the start of onCreate, so those helpers need onCreate to have run
     * first.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Shorter screen side in pixels. Most sizes derive from it: with 1080 px, pieces are 135 px,
     * title text 67 px and menu icons 90 px.
     */
    public static int screenMinPixels;
    public static float displayDensity;
    public static Typeface boldTypeface;
    public LinearLayout listContainer;
    public GridImageView gridImageView;
    public int pieceMargin;
    public int boardWidth;
    public InterstitialAd interstitialAd;
    public int boardHeight;
    public boolean isTestLab;
    public ListView puzzleListView;
    public LinearLayout bottomBar;
    public int puzzleSetIndex;
    public int puzzleIndex;
    public TextView puzzleNumberText;
    public StoreClient billingClient;
    public ProductInfo premiumProduct;
    public LinearLayout menuLayout;
    public ImageView prevButton;
    /**
     * Reset to zero by startTimedGame, together with the other timed-run counters.
     */
    public long timerTicks;
    public ImageView nextButton;
    public Bitmap solvedBitmap;
    public ImageView solvedIcon;
    public TextView titleText;
    public SignInButton signInButton;
    public long remainingTime;
    /**
     * Set by loadPuzzle from ThemeUtils.rowsForPieces. imgHintClicked refuses a hint once
     * countPlaced reaches it.
     */
    public int hintLimit;
    /**
     * Position within puzzleOrder during a timed run. nextPuzzle advances it and reshuffles when
     * it runs past the end.
     */
    public int timedPuzzleCursor;
    public TextView timerText;
    public ImageView timerIcon;
    public ImageView skillIcon;
    public ImageView setIcon;
    public int dragStartX;
    public ImageView puzzleIcon;
    public int dragStartY;
    public View listPanel;
    public int dragLastX;
    public View splashView;
    public int dragLastY;
    public TextView subtitleText;
    public ProgressBar loadingBar;
    public AlertDialog resultDialog;
    public View gameScreen;
    public ImageView hintIcon;
    public GridView puzzleGridView;
    public int themeIndex;
    public String versionHtml;
    public ImageView hintButton;
    public TaskRunnable blinkTask;
    public SoundPool soundPool;
    public int[] soundIds;
    public GameView gameView;
    public boolean isMuted;
    public int gridPixelWidth;
    public ImageView muteButton;
    public int gridPixelHeight;
    public ImageView soundButton;
    public PuzzleLevel currentPuzzle;
    public ImageView skillButton;
    public LinearLayout bannerContainer;
    public int boardLeft;
    public ImageView setButton;
    public AdSize bannerAdSize;
    public int boardTop;
    public TextView bestScoreText;
    public int cellSize;
    public TextView scoreText;
    public int screenHeightRaw;
    public ImageView starsIcon;
    public int screenWidthRaw;
    public int minPieceSize;
    public ConsentStatus consentInfo;
    public int pieceSize;
    public View toolbar;
    public ImageView statusIcon;
    public ImageView frameView;
    public AdManager adManager;
    public RelativeLayout boardLayout;
    public final String tag = TAG;
    public final MainActivity self = this;
    /**
     * Cleared on every loadPuzzle. While true, the next and previous buttons ask for confirmation
     * before leaving the puzzle.
     */
    public boolean unsavedProgress = false;
    /**
     * Shuffled puzzle indices of the current set, used only by timed runs.
     */
    public ArrayList puzzleOrder = new ArrayList<>();
    public boolean billingReady = false;
    /**
     * 1 main menu, 2 skill list, 3 set list, 4 puzzle grid, 5 play screen, as switchScreen treats
     * them.
     */
    public int screenMode = 1;
    /**
     * The last menu screen shown. switchScreen never stores 5 here, so back from play returns to a
     * menu screen.
     */
    public int lastNonZeroScreen = 0;
    public int gameType = 1;
    public String priceText = "$2.99";
    public boolean isPro = false;
    public int skillLevel = 0;
    /**
     * Starts two minutes in the past, so with the five-minute cooling period the first
     * interstitial is allowed three minutes after launch (300000 − 120000 = 180000 ms).
     */
    public long lastAdShownTime = System.currentTimeMillis() - 120000L;
    /**
     * Sound indices match the load order in onCreate: 0 click, 1 snap, 2 solved. soundVolumes
     * gives each its left/right volume.
     */
    public final int soundMove = 1;
    public final int soundSolve = 2;
    public final float[] soundVolumes = new float[] {0.3F, 0.4F, 0.3F};
    public int billingAttempts = 0;
    public boolean exitPending = false;
    /**
     * Icon tables indexed by menu row, set index and skill level; updateHeaderIcons and
     * switchScreen pick from them.
     */
    public final int[] modeIconIds = new int[] {R.drawable.mode_continue, R.drawable.mode_classic, R.drawable.mode_timed, R.drawable.mode_achievements};
    public final int[] setIconIds = new int[] {R.drawable.set_1, R.drawable.set_2, R.drawable.set_3, R.drawable.set_4};
    public final int[] skillIconIds = new int[] {R.drawable.skill_beginner, R.drawable.skill_intermediate, R.drawable.skill_advanced, R.drawable.skill_expert};
    public Timer gameTimer = null;
    public final long timerPeriod = 1000L;
    // Time limits in minutes, per skill level and puzzle set
    public final int[][] timeLimits = new int[][] {{2, 3, 4, 5}, {6, 7, 8, 9}, {12, 12, 12, 12}, {15, 15, 15, 15}};
    /**
     * Length of the current timed run in seconds, set by startTimedGame from timeLimits.
     */
    public long timeLimit = 0L;
    public int totalScore = 0;
    public int solvedCount = 0;
    /**
     * Shared with the timer task. Pausing happens on hints, dialogs, onPause and after a timed
     * solve.
     */
    public boolean timerPaused = false;
    public final int[] leaderboardIds = new int[] {R.string.leaderboard_beginner, R.string.leaderboard_intermediate, R.string.leaderboard_advanced, R.string.leaderboard_expert};
    /**
     * Indexed [skill][set]. buttonClicked flattens all 16 for the skill screen, or passes one
     * skill's row of four on the set screen.
     */
    public final int[][] timedLeaderboardIds = new int[][] {
            {R.string.leaderboard_best_countdown_beginner_l1, R.string.leaderboard_best_countdown_beginner_l2, R.string.leaderboard_best_countdown_beginner_l3, R.string.leaderboard_best_countdown_beginner_l4},
            {R.string.leaderboard_best_countdown_intermediate_l1, R.string.leaderboard_best_countdown_intermediate_l2, R.string.leaderboard_best_countdown_intermediate_l3, R.string.leaderboard_best_countdown_intermediate_l4},
            {R.string.leaderboard_best_countdown_advanced_l1, R.string.leaderboard_best_countdown_advanced_l2, R.string.leaderboard_best_countdown_advanced_l3, R.string.leaderboard_best_countdown_advanced_l4},
            {R.string.leaderboard_best_countdown_expert_l1, R.string.leaderboard_best_countdown_expert_l2, R.string.leaderboard_best_countdown_expert_l3, R.string.leaderboard_best_countdown_expert_l4}
    };
    public final Integer[][] timedLeaderboardIcons = new Integer[][] {
            {R.drawable.lb_beginner_l1, R.drawable.lb_beginner_l2, R.drawable.lb_beginner_l3, R.drawable.lb_beginner_l4},
            {R.drawable.lb_intermediate_l1, R.drawable.lb_intermediate_l2, R.drawable.lb_intermediate_l3, R.drawable.lb_intermediate_l4},
            {R.drawable.lb_advanced_l1, R.drawable.lb_advanced_l2, R.drawable.lb_advanced_l3, R.drawable.lb_advanced_l4},
            {R.drawable.lb_expert_l1, R.drawable.lb_expert_l2, R.drawable.lb_expert_l3, R.drawable.lb_expert_l4}
    };
    public boolean signedIn = false;
    public final GameTouchListener touchListener = new GameTouchListener(2, this);
    public boolean resultShown = false;
    public final int[] starIconIds = new int[] {
            R.drawable.stars0, R.drawable.stars1, R.drawable.stars2, R.drawable.stars3, R.drawable.stars4, R.drawable.stars5
    };
    /**
     * Theme indices: 0 plain, 1 textured, 3 dark, and any other value (2) the second textured
     * theme. The theme button cycles through themeCount values.
     */
    public final int themeTextured = 1;
    public final int themeDark = 3;
    public final int themeCount = 4;
    public final String themeKey = "THEME";
    /**
     * These buttons are sized to pieceSize in onCreate and tinted in applyTheme.
     */
    public final int[] clickableIds = new int[] {
            R.id.btnHome, R.id.btnInfo, R.id.btnLeaderboard, R.id.btnTheme, R.id.btnBuy, R.id.btnMute
    };
    public AdView bannerAdView = null;
    public AdRequest bannerAdRequest = null;
    /**
     * Pixel height of the adaptive banner. It is reserved for the banner container and subtracted
     * when sizing menu fonts.
     */
    public int bannerHeight = 0;
    /**
     * Set before an interstitial load starts. While it stays true, loadInterstitialAd will not
     * start another request.
     */
    public boolean interstitialRequested = false;
    /**
     * getAndSet in initAds lets only the first caller run MobileAds.initialize. The flag also
     * gates every banner and interstitial load.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    /**
     * Checked and cleared in onPurchasesUpdated, which calls recreate() once the purchase result
     * arrives.
     */
    public boolean pendingRecreate = false;

    public MainActivity() {
        // contentView and lastTouchTime are inherited from ScreenKeepAwakeActivity and are
        // initialised here before onCreate.
        contentView = null;
        lastTouchTime = SystemClock.uptimeMillis();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState);

        // Assigned first because everything below, including the static helpers and applyTheme,
        // reads it.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        isPro = sharedPreferences.getBoolean(SPF_IS_PRO, false);
        skillLevel = sharedPreferences.getInt(SAVED_SKILL_KEY, 0);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidthRaw = metrics.widthPixels;
        screenHeightRaw = metrics.heightPixels;
        screenMinPixels = Math.min(screenWidthRaw, screenHeightRaw);
        // Density scale relative to 160 dpi: a 480 dpi screen gives 3.0, so 8 dp becomes 24 px.
        displayDensity = metrics.densityDpi / 160f;

        // Instant launches load skill-0 puzzles, hand off to InstantActivity in a fresh task and
        // return before any layout is set, so none of the view fields get assigned.
        if (LaunchChecks.shouldOpenInstant(self)) {
            loadPuzzleSets(0);
            Intent i = new Intent(self, InstantActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // Until DEMO_SHOWN is true, every launch goes to DemoActivity instead, again returning
        // before setContentView.
        if (!sharedPreferences.getBoolean("DEMO_SHOWN", false)) {
            Intent i = new Intent(self, DemoActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // Puzzle sets must exist before the layout is built, because switchScreen and loadPuzzle
        // index ThemeUtils.levels.
        loadPuzzleSets(skillLevel);
        setContentView(R.layout.main);
        isTestLab = isTestLabDevice();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Adaptive banners take their width in dp: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        bannerAdSize = AdSize
                .getPortraitAnchoredAdaptiveBannerAdSize(self, adWidth);
        bannerHeight = bannerAdSize.getHeightInPixels(self);
        bannerContainer = findViewById(R.id.adContainer);
        // The container is given the banner's height up front. INVISIBLE keeps that space for free
        // users; GONE drops it for premium users.
        bannerContainer.getLayoutParams().height = bannerHeight;
        bannerContainer.removeAllViews();
        bannerContainer.setVisibility(isPro ? View.GONE : View.INVISIBLE);

        View content = findViewById(android.R.id.content);
        contentView = content;
        // The screen is kept on and run() is invoked only when the content view exists.
        if (content != null) {
            content.setKeepScreenOn(true);
            run();
        }

        menuLayout = findViewById(R.id.mainLayout);
        boardLayout = findViewById(R.id.boardContainer);
        toolbar = findViewById(R.id.toolbar);
        bottomBar = findViewById(R.id.bottomBar);
        splashView = findViewById(R.id.splash);
        listContainer = findViewById(R.id.listContainer);
        frameView = findViewById(R.id.frame);
        prevButton = findViewById(R.id.btnPrev);
        nextButton = findViewById(R.id.btnNext);
        hintIcon = findViewById(R.id.icoHint);
        solvedIcon = findViewById(R.id.btnStar);
        muteButton = findViewById(R.id.btnMute);
        soundButton = findViewById(R.id.btnSound);
        hintButton = findViewById(R.id.btnHint);
        starsIcon = findViewById(R.id.stars);
        timerIcon = findViewById(R.id.icoTimer);
        skillIcon = findViewById(R.id.icoSkill);
        setIcon = findViewById(R.id.icoSet);
        puzzleIcon = findViewById(R.id.icoPuzzle);
        gameView = findViewById(R.id.game);
        gridImageView = findViewById(R.id.gridImage);
        puzzleNumberText = findViewById(R.id.puzzleNumber);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);
        bestScoreText = findViewById(R.id.bestScore);
        scoreText = findViewById(R.id.onlineScore);
        signInButton = findViewById(R.id.signIn);
        timerText = findViewById(R.id.timerText);
        puzzleListView = findViewById(R.id.puzzleList);
        puzzleGridView = findViewById(R.id.puzzleGrid);
        statusIcon = findViewById(R.id.statusIcon);
        loadingBar = findViewById(R.id.progress);
        listPanel = findViewById(R.id.listPanel);
        gameScreen = findViewById(R.id.gameScreen);
        skillButton = findViewById(R.id.btnSkill);
        setButton = findViewById(R.id.btnSet);

        boldTypeface = Typeface.DEFAULT_BOLD;

        puzzleNumberText.setTypeface(boldTypeface);
        titleText.setTypeface(boldTypeface);

        Typeface monotypeFont = Typeface.createFromAsset(self.getAssets(), "mono.otf");
        timerText.setTypeface(monotypeFont);

        // Must follow the findViewById calls, since applyTheme tints and backgrounds those views.
        applyTheme();

        // 3 mm converted to pixels is the preferred piece margin. It becomes minPieceSize, which
        // loadPuzzle later raises to a quarter cell when cells are large.
        pieceMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 3,
                getResources().getDisplayMetrics());
        if (pieceMargin < MARGIN)
            pieceMargin = Math.round(displayDensity * 8);
        minPieceSize = pieceMargin;
        // One eighth of the short side, but never smaller than the action bar size: 1080 px gives
        // 135 px.
        pieceSize = screenMinPixels / 8;
        int pieceSizeMin = getResources().getDimensionPixelSize(R.dimen.actionBarSize);
        if (pieceSize < pieceSizeMin)
            pieceSize = pieceSizeMin;
        // Title and subtitle text are 1/16 of the short side, and the breadcrumb icons 1/12 (67 px
        // and 90 px at 1080).
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMinPixels / 16);
        resizeViews(screenMinPixels / 12, screenMinPixels / 12, skillIcon, setIcon, puzzleIcon);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMinPixels / 16);
        puzzleNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pieceSize / 2);
        // Timer digits are 80% of the piece size, puzzle numbers half of it.
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pieceSize * 8 / 10);
        resizeViews(pieceSize, pieceSize, timerIcon, hintIcon, solvedIcon,
                prevButton, nextButton, hintButton, soundButton, setButton, skillButton);
        int iconSize = pieceSize;
        for (int id : clickableIds) {
            View v = findViewById(id);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (iconSize > 0) lp.width = iconSize;
            if (iconSize > 0) lp.height = iconSize;
            v.setLayoutParams(lp);
        }
        // A zero width leaves these views' widths alone (resizeViews skips non-positive sizes), so
        // only their height becomes pieceSize.
        resizeViews(0, pieceSize, puzzleNumberText, timerText, starsIcon, toolbar);
        toolbar.setPadding(0, 0, 0, pieceSize / 8);

        // versionHtml must be built before switchScreen(1), because the main menu shows it as the
        // title.
        updateVersionText();
        switchScreen(1);
        updateProState();
        // Free users on real devices go through consent first. Premium users lose the banner. A
        // free test-lab device starts ads directly without consent.
        if (!isPro && !isTestLab) initConsent();
        else if (isPro) destroyBannerAd();
        else initAds();

        MainActivity context = self;
        // The builder gets this activity as the purchase listener, so every purchase result
        // arrives in onPurchasesUpdated.
        StoreClientBuilder builder = new StoreClientBuilder(context);
        builder.listener = this;
        builder.pendingConfig = new Config(10);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.pendingConfig == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        StoreClient client;
        if (builder.listener != null) {
            Config config = builder.pendingConfig;
            PurchasesUpdatedListener listener = builder.listener;
            // The builder decides between the alternative store client and the standard one. Both
            // receive the same config, context and listener.
            if (builder.isAlternativeEnabled()) {
                client = new AlternativeStoreClient(config, context, listener);
            } else {
                client = new StoreClient(config, context, listener);
            }
        } else {
            Config config = builder.pendingConfig;
            if (builder.isAlternativeEnabled()) {
                client = new AlternativeStoreClient(config, context);
            } else {
                client = new StoreClient(config, context);
            }
        }
        billingClient = client;
        // The connection completes asynchronously through the callback wrapper. Until billingReady
        // turns true, checkPremiumStatus, queryProducts and launchPurchaseFlow do nothing beyond
        // their fallbacks.
        billingClient.connect(new CallbackWrapper(13, this));

        signInButton.setOnClickListener(this);
        signInButton.setSize(SignInButton.SIZE_ICON_ONLY);
        // Game services are wired up only on real devices. adManager is created only here, so
        // isSignedIn stays false on test-lab devices.
        if (!isTestLab) {
            PlayInitializer.init(this);
            PlayInitializer.ensureInitialized();
            ConnectionHolder connectionHolder = ClientFactory.create(PlayInitializer.getApplication());
            ClientFactory.create(PlayInitializer.getApplication());
            adManager = new AdManager(8, connectionHolder);
            CompletionSource source = (CompletionSource) connectionHolder.provider.get();
            // Connection status is reported to GameServicesCallback with selector 0 when the
            // connect task completes.
            ConnectionHolder.connect(connectionHolder.connectionKey, source)
                    .addCompleteListener(new GameServicesCallback(this, 0));
        } else {
            setViewsGone(signInButton);
            signedIn = false;
        }

        // Up to three sounds can overlap. The load order below fixes the indices used by playSound
        // and soundVolumes.
        soundPool = new SoundPool.Builder().setMaxStreams(3).build();
        soundIds = new int[] {
            soundPool.load(self, R.raw.click, 1),
            soundPool.load(self, R.raw.snap, 1),
            soundPool.load(self, R.raw.solved, 1)
        };

        updateMuteIcon();

        // Ask for an in-app review after enough days of use
        Context appContext = self;
        FieldPair ratingState = new FieldPair();
        ratingState.first = appContext;
        SharedPreferences ratingPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        ratingState.second = ratingPrefs;
        // The date key has day granularity, so the open-day counter rises at most once per
        // calendar day however often the app starts.
        String lastOpenDate = ratingPrefs.getString("IARR_LAST_OPEN_DATE", "");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        if (!lastOpenDate.equals(today)) {
            SharedPreferences.Editor editor = ratingPrefs.edit();
            editor.putString("IARR_LAST_OPEN_DATE", today);
            editor.commit();
            int openDays = ratingPrefs.getInt("IARR_OPEN_DAYS_COUNT", 0) + 1;
            SharedPreferences.Editor editor2 = ((SharedPreferences) ratingState.second).edit();
            editor2.putInt("IARR_OPEN_DAYS_COUNT", openDays);
            editor2.commit();
            // A review is asked for only for free users with at least 10 open days and at most 3
            // earlier requests, and only on exactly day 10 or more than 120 days after the last
            // request. For example, last asked at day 10, day 131 qualifies (121 > 120).
            if (!isPro && openDays >= 10) {
                int requestCount = ratingPrefs.getInt("IARR_NUM_REQUESTS", 0);
                if (requestCount <= 3
                        && (openDays == 10 || openDays - ratingPrefs.getInt("IARR_LAST_REQUESTED_AT_COUNT", 0) > 120)) {
                    Context applicationContext = appContext.getApplicationContext();
                    Context reviewContext = applicationContext != null ? applicationContext : appContext;
                    InAppReviewer reviewer = new InAppReviewer(reviewContext);
                    ReviewHolder reviewHolder = new ReviewHolder(reviewer);
                    InAppReviewer manager = (InAppReviewer) reviewHolder.reviewer;
                    Object[] logArgs = {manager.packageName};
                    LogMessage logger = InAppReviewer.logger;
                    logger.log("requestInAppReview (%s)", logArgs);
                    StoreServiceConnection connection = manager.connection;
                    AsyncResult reviewResult;
                    // Without a store service connection the review flow cannot start, so a failed
                    // result with error code −1 and a formatted message is built instead of a
                    // request.
                    if (connection == null) {
                        Object[] noArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                            Log.e("PlayCore",
                                    LogMessage.format(logger.tag,
                                            "Play Store app is either not installed or not the official version",
                                            noArgs));
                        }
                        Locale locale = Locale.getDefault();
                        Integer errorCode = -1;
                        HashMap messages = ReviewErrors.MESSAGES;
                        Integer errorKey = -1;
                        String errorMessage = String.format(locale, "Review Error(%d): %s", errorCode,
                                messages.containsKey(errorKey)
                                ? messages.get(errorKey)
                                + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                + ReviewErrors.ANCHORS.get(errorKey) + ")" : "");
                        Status status = new Status(-1, errorMessage, null, null);
                        reviewResult = Results.failed(new ApiFailure(status));
                    } else {
                        // With a connection, the request is posted on the connection's handler and
                        // the task of the completion source becomes the pending result.
                        CompletionSource source = new CompletionSource();
                        ReviewRequestCallback callback = new ReviewRequestCallback(manager, source, source);
                        ServiceRequest request = new ServiceRequest(connection, source, source, callback);
                        connection.getHandler().post(request);
                        reviewResult = source.task;
                    }
                    // The success listener gets the preferences holder, the reviewer, and the day
                    // and request counts the prompt was decided on, and runs on the main-thread
                    // executor.
                    ReviewFlowListener flowListener = new ReviewFlowListener(0);
                    flowListener.helper = ratingState;
                    flowListener.review = reviewHolder;
                    flowListener.openDays = openDays;
                    flowListener.requestCount = requestCount;
                    reviewResult.addSuccessListener(MainThread.EXECUTOR, flowListener);
                }
            }
        }
    }

    public final void updateVersionText() {
        // Builds the bold app name, with " Pro" appended for premium users, followed by a
        // small-print line.
        versionHtml = Strings.join(
                new StringBuilder("<b>")
                        .append(getString(R.string.app_name)),
                isPro ? " Pro" : "",
                "</b><br><small>"
        );
        // If the package lookup fails, the version part is left out and the rest of the text still
        // builds.
        try {
            String appVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionHtml = versionHtml + "Ver. " + appVer + " ";
        } catch (PackageManager.NameNotFoundException e) {
        }
        versionHtml = Strings.join(
                new StringBuilder(), versionHtml, "\u00a9 Hexa Games</small>");
        // Only the main menu shows this text. Other screens pick it up on their next switch to
        // mode 1.
        if (screenMode == 1)
            titleText.setText(Html.fromHtml(versionHtml));
    }

    /**
     * Sets width and height on each view. A value of zero or less leaves that dimension as it was.
     */
    public static void resizeViews(int iconSize, int iconSize2, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (iconSize > 0) {
                layoutParams.width = iconSize;
            }
            if (iconSize2 > 0) {
                layoutParams.height = iconSize2;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    public final void applyTheme() {
        // The theme choice drives both view backgrounds and the static ThemeUtils colours and
        // shader that other views read when they draw. Themes 0 and 3 clear the shader; the
        // textured themes build a repeating bitmap shader.
        themeIndex = sharedPreferences.getInt(themeKey, 0);
        toolbar.setBackgroundResource(R.drawable.bar_default);
        ThemeUtils.highlightColor = -859959;
        if (themeIndex == 0) {
            menuLayout.setBackgroundResource(R.drawable.bg_theme0);
            splashView.setBackgroundResource(R.drawable.bg_theme0);
            ThemeUtils.tintColor = -8626875;
            ThemeUtils.shader = null;
        } else if (themeIndex == themeTextured) {
            menuLayout.setBackgroundResource(R.drawable.bg_theme1);
            splashView.setBackgroundResource(R.drawable.bg_theme1);
            ThemeUtils.tintColor = -4015957;
            Bitmap shaderBmp = BitmapFactory.decodeResource(getResources(), R.drawable.texture_theme1);
            ThemeUtils.shader = new BitmapShader(shaderBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        } else if (themeIndex == themeDark) {
            menuLayout.setBackgroundResource(R.drawable.bg_theme3);
            splashView.setBackgroundResource(R.drawable.bg_theme3);
            toolbar.setBackgroundResource(R.drawable.bar_dark);
            ThemeUtils.tintColor = Color.LTGRAY;
            ThemeUtils.highlightColor = Color.LTGRAY;
            ThemeUtils.shader = null;
        } else {
            menuLayout.setBackgroundResource(R.drawable.bg_theme2);
            splashView.setBackgroundResource(R.drawable.bg_theme2);
            ThemeUtils.tintColor = -8431826;
            Bitmap shaderBmp = BitmapFactory.decodeResource(getResources(), R.drawable.texture_theme2);
            ThemeUtils.shader = new BitmapShader(shaderBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }

        // Shadows are rebuilt with the current cellSize, which is zero until loadPuzzle has run.
        gameView.buildShadows(cellSize);

        ThemeUtils.tintImages(skillIcon, setIcon, puzzleIcon, nextButton, prevButton);
        ThemeUtils.tintTexts(titleText, subtitleText, bestScoreText, scoreText);

        ImageView[] indicatorImages = new ImageView[] {
            skillButton, setButton, hintIcon, timerIcon, soundButton, solvedIcon
        };
        int ii = 0;
        // Status icons and counters use highlightColor, which is light grey in the dark theme and
        // a fixed colour otherwise.
        while (ii < indicatorImages.length) {
            indicatorImages[ii++].setColorFilter(ThemeUtils.highlightColor, PorterDuff.Mode.SRC_ATOP);
        }
        TextView[] puzzleCounters = new TextView[] {
            puzzleNumberText, timerText
        };
        int ci = 0;
        while (ci < puzzleCounters.length) {
            puzzleCounters[ci++].setTextColor(ThemeUtils.highlightColor);
        }

        for (int id : clickableIds) {
            ImageView v = findViewById(id);
            ThemeUtils.tintBackground(v);
            ThemeUtils.tintImages(v);
        }
        Drawable drawable = loadingBar.getIndeterminateDrawable();
        // mutate() gives this progress bar its own drawable state, so the colour filter does not
        // spread to other users of the same drawable.
        drawable = drawable.mutate();
        drawable.setColorFilter(ThemeUtils.tintColor, PorterDuff.Mode.SRC_ATOP);
        loadingBar.setIndeterminateDrawable(drawable);
        // Invalidating the list adapter makes its rows redraw with the new colours.
        if (puzzleListView.getAdapter() != null)
            ((ArrayAdapter) puzzleListView.getAdapter()).notifyDataSetInvalidated();
        gridImageView.invalidate();
    }

    /**
     * Null entries are skipped, so optional views can be passed freely.
     */
    public static void setViewsVisible(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setViewsGone(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks each id up in the current layout. Missing ids are ignored, and hidden views use GONE
     * rather than INVISIBLE.
     */
    public final void setViewsVisibility(boolean visible, int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Expects index 0–2. When muted, nothing plays.
     */
    public final void playSound(int soundIndex) {
        if (!isMuted) {
            float volume = soundVolumes[soundIndex];
            soundPool.play(soundIds[soundIndex], volume, volume, 1, 0, 1.0F);
        }
    }

    public final void updateProState() {
        // Re-reads the stored flag so a purchase saved elsewhere takes effect. The buy button and
        // pro label are hidden for premium users and test-lab devices.
        isPro = sharedPreferences.getBoolean(SPF_IS_PRO, false);
        setViewsVisibility(!isPro && !isTestLab,
                R.id.btnBuy, R.id.proLabel);
        // A banner is loaded only on the play screen when ads are started and consent allows it.
        // Every other screen, and premium, removes it.
        if (isPro) {
            destroyBannerAd();
        } else if (screenMode == 5 && !isTestLab
                && adsStarted.get() && consentInfo != null
                && consentInfo.canRequestAds()) {
            loadBannerAd();
        } else if (screenMode != 5) {
            destroyBannerAd();
        }
        updateVersionText();
    }

    public final void updateMuteIcon() {
        // The mute flag is read back from preferences, so the field always mirrors the stored
        // value after a toggle.
        isMuted = sharedPreferences.getBoolean(SPF_IS_MUTE, false);
        int soundResource = isMuted ? R.drawable.sound_off : R.drawable.sound_on;
        muteButton.setImageResource(soundResource);
        soundButton.setImageResource(soundResource);
    }

    @Override
    public void onClick(View view) {
        // Only the sign-in button is routed here; other buttons use buttonClicked through the
        // layout.
        if (view.getId() == R.id.signIn && !isTestLab) {
            AdManager manager = adManager;
            if (manager != null) {
                manager.signIn();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView adView = bannerAdView;
        if (adView != null) {
            adView.resume();
        }
        // The timed clock resumes only when the play screen of a timed run is showing.
        if (gameType == 2 && screenMode == 5) {
            timerPaused = false;
        }
        // Picks up purchases made while the activity was away. It returns at once until billing is
        // ready.
        checkPremiumStatus();
    }

    @Override
    public final void onPause() {
        super.onPause();
        BaseAdView adView = bannerAdView;
        if (adView != null) {
            adView.pause();
        }
        if (gameType == 2 && screenMode == 5) {
            timerPaused = true;
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the banner, stops the timer thread, frees the sound pool and disconnects
        // billing before the superclass is torn down.
        destroyBannerAd();
        if (gameTimer != null) gameTimer.cancel();
        if (soundPool != null) soundPool.release();
        StoreClient client = billingClient;
        if (client != null) {
            client.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // On the main menu, a first back press only arms exitPending and shows a hint. A second
        // press within AUTO_CLOSE_MS finishes the activity and ends the process.
        if (screenMode == 1) {
            if (exitPending) {
                finish();
                System.exit(0);
                return;
            }
            exitPending = true;
            showToast(R.string.press_back_again);
            new Handler().postDelayed(new MainActivityTask(this, 1), AUTO_CLOSE_MS);
            return;
        }
        // Menu screens step back one level: 2→1, 3→2, 4→3.
        if (screenMode == 2) {
            switchScreen(1);
        } else if (screenMode == 3) {
            switchScreen(2);
        } else if (screenMode == 4) {
            switchScreen(3);
        } else if (gameType == 2 && gameTimer != null) {
            showResetDialog(3);
        } else {
            switchScreen(lastNonZeroScreen == 0
                    ? 4
                    : lastNonZeroScreen);
        }
    }

    public final void switchScreen(int mode) {
        setViewsGone(splashView);
        // Mode 0 is treated as the main menu.
        if (mode == 0) {
            mode = 1;
        }
        this.screenMode = mode;
        // Only menu screens are remembered, so back from play can return to them.
        if (mode != lastNonZeroScreen && mode != 5) {
            lastNonZeroScreen = mode;
        }
        setViewsGone(soundButton);
        if (isPro) {
            destroyBannerAd();
        }
        // Entering the play screen in timed mode always starts a fresh run with a new shuffle and
        // a full clock.
        if (mode == 5) {
            setViewsVisible(soundButton);
            if (gameType == 2) {
                startTimedGame();
            }
            updateScoreDisplay();
            setViewsGone(bottomBar);
            setViewsVisible(gameScreen);
            // The banner may load here only for free users on real devices whose consent allows ad
            // requests.
            if (!isPro && !isTestLab && adsStarted.get()
                    && consentInfo != null && consentInfo.canRequestAds()) {
                loadBannerAd();
            }
            updateProState();
            return;
        }
        if (!isPro) {
            destroyBannerAd();
        }
        hintButton.clearAnimation();
        boolean isGrid = mode == 4;
        setViewsVisibility(!isGrid, R.id.listTopSpace, R.id.listBottomSpace);
        setViewsGone(listPanel);
        // Fit screen with optimal font size
        int wd = screenMinPixels;
        // Menu text is a twentieth of the short side minus the banner: (1080 − 150) / 20 = 46 px.
        // A non-positive result falls back to 12 dp.
        if (!isPro && bannerHeight != 0) wd -= bannerHeight;
        int fontPixel = wd / 20;
        if (fontPixel <= 0) fontPixel = (int) (displayDensity * 12.0F);
        listContainer.setGravity(Gravity.CENTER);
        if (isGrid) {
            puzzleListView.setDivider(new ColorDrawable(ThemeUtils.tintColor));
            puzzleListView.setDividerHeight((int) Math.ceil(displayDensity));
        } else {
            puzzleListView.setDivider(null);
            puzzleListView.setDividerHeight(0);
        }
        setViewsVisible(puzzleListView);
        setViewsGone(puzzleGridView);
        // The games bar appears only on menu screens 1–3 and never on test-lab devices.
        setViewsVisibility((this.screenMode == 1
                        || this.screenMode == 2
                        || this.screenMode == 3)
                        && !isTestLab,
                R.id.gamesBar, R.id.gamesSeparator);
        updateProState();
        titleText.setTypeface(boldTypeface);
        setViewsVisibility(false, R.id.btnTheme, R.id.btnInfo);
        setViewsVisibility(true, R.id.btnHome, R.id.btnLeaderboard);
        boolean timed = gameType == 2;
        setViewsGone(skillIcon, setIcon, puzzleIcon);
        final MainActivity self = this.self;
        // Showing the main menu resets the game type to classic.
        if (mode == 1) {
            titleText.setTypeface(Typeface.DEFAULT);
            titleText.setText(Html.fromHtml(versionHtml));
            setViewsVisible(listPanel);
            gameType = 1;
            puzzleListView.setAdapter(new LevelListAdapter(self,
                    getResources().getStringArray(R.array.main_menu),
                    modeIconIds, null, fontPixel));
            setViewsVisibility(true, R.id.btnTheme, R.id.btnInfo);
            setViewsVisibility(false, R.id.btnHome, R.id.btnLeaderboard);
        } else if (mode == 2) {
            titleText.setText(R.string.select_skill);
            skillIcon.setImageResource(timed ? R.drawable.mode_timed : R.drawable.mode_classic);
            setViewsVisible(listPanel, skillIcon);
            String[] screenLabels = getResources()
                    .getStringArray(R.array.skills);
            String[] labelInfo = null;
            // Classic mode labels each skill with "SCORE/<total>" from the stored totals, or
            // leaves it blank when the total is zero.
            if (!timed) {
                Integer[] totalScores = loadTotalScores();
                labelInfo = new String[4];
                for (int i = 0; i < 4; i++) {
                    labelInfo[i] = totalScores[i].intValue() == 0 ? ""
                            : getString(R.string.score).toUpperCase()
                            + "/" + totalScores[i];
                }
            }
            puzzleListView.setAdapter(new LevelListAdapter(self, screenLabels,
                    skillIconIds, labelInfo, fontPixel));
        } else if (mode == 3) {
            titleText.setText(R.string.select_set);
            skillIcon.setImageResource(timed ? R.drawable.mode_timed : R.drawable.mode_classic);
            setIcon.setImageResource(skillIconIds[skillLevel]);
            setViewsVisible(listPanel, skillIcon, setIcon);
            String[] leftLabels;
            // Classic labels count solved puzzles by removing spaces from the hint string: " 2 0 "
            // becomes "20", which reads as 2 solved, shown as "2/5" for five puzzles.
            if (!timed) {
                SharedPreferences stg = sharedPreferences;
                leftLabels = new String[ThemeUtils.levels.length];
                for (int i = 0; i < ThemeUtils.levels.length; i++) {
                    HexGrid ps = ThemeUtils.levels[i];
                    String setKey = HINT_USAGE_KEY_PREFIX + ps.getKey();
                    String hs1 = stg.getString(setKey, "");
                    hs1 = hs1.replace(" ", "");
                    int cntSolved = hs1.length();
                    leftLabels[i] = cntSolved + "/" + ps.tiles.size();
                }
            } else {
                // Timed labels show "BEST/<score>" per set for the current skill, blank when no
                // score is stored.
                Integer[] bs = loadBestTimedScores()[skillLevel];
                leftLabels = new String[4];
                for (int i = 0; i < bs.length; i++) {
                    leftLabels[i] = bs[i].intValue() > 0 ? "BEST/" + bs[i] : "";
                }
            }
            LevelListAdapter adapter = new LevelListAdapter(self,
                    getResources().getStringArray(R.array.sets),
                    setIconIds, leftLabels, fontPixel);
            puzzleListView.setAdapter(adapter);
        } else if (mode == 4) {
            setViewsGone(puzzleListView);
            setViewsVisible(puzzleGridView);
            titleText.setText(R.string.select_puzzle);
            skillIcon.setImageResource(timed ? R.drawable.mode_timed : R.drawable.mode_classic);
            setIcon.setImageResource(skillIconIds[skillLevel]);
            puzzleIcon.setImageResource(setIconIds[puzzleSetIndex]);
            setViewsVisible(listPanel, skillIcon, setIcon, puzzleIcon);
            // The grid spans the short side minus 32 dp, split into four equal columns.
            final int itemWidth = screenMinPixels - (int) (displayDensity * 32.0F);
            HexGrid puzzleSet = ThemeUtils.levels[puzzleSetIndex];
            String[] numberLabels = new String[puzzleSet.tiles.size()];
            for (int i = 0; i < puzzleSet.tiles.size(); i++)
                numberLabels[i] = "" + (i + 1);
            int setMenuIcon = setIconIds[puzzleSetIndex];
            HexGrid solvedSet = ThemeUtils.levels[puzzleSetIndex];
            // Puzzles whose stored hint count is not −1 are passed to the grid adapter as string
            // indices of solved items.
            int[] solveInfo = solvedSet.loadHints(sharedPreferences);
            ArrayList<String> solvedKeys = new ArrayList<>();
            for (int kk = 0; kk < solvedSet.tiles.size(); kk++)
                if (solveInfo[kk] != -1)
                    solvedKeys.add("" + kk);
            LevelListAdapter adapter = new LevelListAdapter(self, android.R.layout.select_dialog_item, numberLabels);
            adapter.images = new double[] {1.7, 1.5, 1.2, 1.0};
            adapter.activity = self;
            adapter.labels = numberLabels;
            adapter.details = solvedKeys;
            adapter.itemSize = itemWidth / 4;
            puzzleGridView.setAdapter(adapter);
            puzzleGridView.setSelection(puzzleIndex);
            puzzleGridView.setNumColumns(4);
            puzzleGridView.setOnItemClickListener(new MenuItemClickListener(this, 0));
        }

        // The list click listener is set again on every switch, since the list's adapter and
        // meaning change per screen.
        puzzleListView.setOnItemClickListener(new MenuItemClickListener(this, 1));
        setViewsVisible(bottomBar);
        if (gameScreen != null) {
            // INVISIBLE rather than GONE keeps the game screen's layout space while a menu is
            // shown.
            gameScreen.setVisibility(View.INVISIBLE);
        }
    }

    public final Spanned boldText(int i) {
        return Html.fromHtml("<b>" + getString(i) + "</b");
    }

    public void buttonClicked(View v) {
        int id = v.getId();
        // Mute buttons skip the click sound here; they play it after toggling, and only when sound
        // is now on.
        if (id != R.id.btnMute && id != R.id.btnSound) {
            playSound(0);
        }
        switch (id) {
            case R.id.btnBuy:
                launchPurchaseFlow();
                break;
            case R.id.btnHome:
                switchScreen(1);
                break;
            case R.id.btnLeaderboard: {
                if (isTestLab) {
                    break;
                }
                // Leaderboards need sign-in. If signed out, the press starts sign-in instead.
                if (!isSignedIn()) {
                    AdManager manager = adManager;
                    if (manager != null) {
                        manager.signIn();
                    }
                    break;
                }
                int type = this.gameType;
                // Classic mode shows the overall board on the skill screen and the skill's board
                // on the set screen. Other screens do nothing.
                if (type == 1) {
                    int mode = this.screenMode;
                    if (mode == 2) {
                        showLeaderboard(R.string.leaderboard_overall);
                        break;
                    }
                    if (mode == 3) {
                        showLeaderboard(leaderboardIds[skillLevel]);
                    }
                    break;
                }
                if (type == 2) {
                    int mode = this.screenMode;
                    Integer[][] icons = timedLeaderboardIcons;
                    int[][] ids = timedLeaderboardIds;
                    if (mode == 2) {
                        // On the skill screen, the 4×4 timed board ids and icons are flattened row
                        // by row into 16 entries for a single chooser.
                        int[] allIds = new int[16];
                        Integer[] allIcons = new Integer[16];
                        int k = 0;
                        for (int row = 0; row < ids.length; row++) {
                            for (int col = 0; col < ids[row].length; col++) {
                                allIds[k] = ids[row][col];
                                allIcons[k] = icons[row][col];
                                k++;
                            }
                        }
                        showLeaderboardChooser(allIds, allIcons);
                        break;
                    }
                    if (mode == 3) {
                        int skill = skillLevel;
                        showLeaderboardChooser(ids[skill], icons[skill]);
                    }
                }
                break;
            }
            case R.id.btnInfo: {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.AlertDialogStyle));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_info);
                drawable.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
                builder.setIcon(drawable)
                        .setTitle(R.string.info_title).setMessage(R.string.info_message)
                        .setPositiveButton(Html.fromHtml("<b>" + getString(R.string.rate) + "</b>"),
                                new DialogButtonListener(this, 0))
                        .setNeutralButton(R.string.close, null).show();
                break;
            }
            case R.id.btnMute:
            case R.id.btnSound:
                // Stores the opposite of the current state. updateMuteIcon then reads it back into
                // isMuted, so the click sound below plays only when sound was just switched on.
                sharedPreferences.edit().putBoolean(SPF_IS_MUTE, !isMuted).commit();
                updateMuteIcon();
                if (!isMuted) playSound(0);
                break;
            case R.id.btnTheme:
                // Cycles 0→1→2→3→0, saves the choice, reapplies colours and rebuilds the current
                // screen so lists pick up the new tint.
                themeIndex = (themeIndex + 1) % themeCount;
                sharedPreferences.edit().putInt(themeKey, themeIndex).commit();
                applyTheme();
                switchScreen(screenMode);
                switchScreen(screenMode);
                break;
            default:
                break;
        }
    }

    public final void showLeaderboard(int leaderboardId) {
        // Does nothing on test-lab devices. When signed out, it starts sign-in instead of
        // requesting the board.
        if (isTestLab) return;
        if (!isSignedIn()) {
            AdManager manager = adManager;
            if (manager != null) {
                manager.signIn();
            }
            return;
        }
        CallbackWrapper client = FirebaseProvider.getClient();
        String id = getString(leaderboardId);
        IdRequest request = new IdRequest(id, 2);
        // The leaderboard request is sent by id, and its success and failure are both handled on
        // the main-thread executor.
        AsyncResult result = ((ApiClient) client.target).sendRequest(request);
        GameServicesCallback onSuccess = new GameServicesCallback(this, 1);
        MainThreadExecutor executor = MainThread.EXECUTOR;
        result.addSuccessListener(executor, onSuccess);
        result.addFailureListener(executor, new GameServicesCallback(this, 2));
    }

    public final void showToast(int textId) {
        Toast.makeText(this, getString(textId), Toast.LENGTH_SHORT)
                .show();
    }

    public static void setViewBounds(View v, int lm, int tm, int w, int h) {

        // The view must sit in a RelativeLayout, because its params are cast to
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
        p.width = w;
        p.height = h;
        p.leftMargin = lm;
        p.topMargin = tm;

        v.setLayoutParams(p);
    }

    public final void loadBannerAd() {
        // Premium users and test-lab devices never get a banner. The method also returns quietly
        // until the ads SDK has been started.
        if (isPro || isTestLabDevice()) {
            destroyBannerAd();
            return;
        }
        if (!adsStarted.get()) {
            return;
        }
        if (!consentInfo.canRequestAds()) {
            destroyBannerAd();
            return;
        }
        // The AdView is created once and reused. A fresh AdView also clears the cached request so
        // a new one is built for it.
        if (bannerAdView == null) {
            bannerAdView = new AdView(this);
            bannerAdView.setAdSize(bannerAdSize);
            bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerAdView);
            bannerAdRequest = null;
        }
        bannerContainer.setVisibility(View.VISIBLE);
        bannerAdView.setAdListener(new BannerAdListener());
        if (bannerAdRequest == null) {
            bannerAdRequest = new AdRequest.Builder().build();
            Log.i(TAG, "New banner ad requested");
        }
        bannerAdView.loadAd(bannerAdRequest);
    }

    public final void initConsent() {
        // Marks a consent request as started under the status lock, then queues the update on the
        // components' serial executor. Its success goes to GameServicesCallback with selector 7.
        ConsentParams params = new ConsentParams(1);
        ConsentStatus status = (ConsentStatus) ((ConsentProvider) ConsentComponents.from(this).provider).get();
        consentInfo = status;
        GameServicesCallback onUpdated = new GameServicesCallback(this, 7);
        ConsentFailureListener onFailure = new ConsentFailureListener();
        synchronized (status.lock) {
            status.requestStarted = true;
        }
        ConsentComponents components = status.components;
        ConsentUpdateTask task = new ConsentUpdateTask(components, this, params, onUpdated, onFailure, 0);
        ((SerialExecutor) components.executor).execute(task);
        // Checked right after queuing, so consent already stored can start ads without waiting for
        // the update.
        if (consentInfo.canRequestAds()) initAds();
        else destroyBannerAd();
    }

    public final void destroyBannerAd() {
        // Destroy failures are swallowed. The finally block still drops the reference and hides
        // the container, so the next load creates a new AdView.
        try {
            BaseAdView adView = bannerAdView;
            if (adView != null) {
                adView.destroy();
            }
            bannerContainer.removeAllViews();
        } catch (Exception e) {
            // ignored
        } finally {
            bannerAdView = null;
            setViewsGone(bannerContainer);
            Log.i(TAG, "Banner Ad destroyed");
        }
    }

    public final void initAds() {
        // Only the first call initializes the SDK. Later calls return at once.
        if (adsStarted.getAndSet(true)) return;
        MobileAds.initialize(this, new AdsInitListener(this));
    }

    public final void loadInterstitialAd() {
        // On a test-lab device this marks the session as premium, which also suppresses banners
        // and the buy button afterwards.
        if (isTestLabDevice()) isPro = true;
        if (isPro) {
            interstitialAd = null;
            return;
        }
        if (!adsStarted.get()) {
            return;
        }
        // At most one interstitial is held or requested at a time. The load result goes to
        // InterstitialLoadCallback.
        if (interstitialAd != null) {
            return;
        }
        if (interstitialRequested) {
            return;
        }
        interstitialRequested = true;
        Log.i(TAG, "In loadInterstitialAd()");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialLoadCallback(this));
    }

    public final boolean shouldShowInterstitial() {
        if (isPro || isTestLabDevice()) return false;
        // With the last ad 200 s ago, 100 s remain and false is returned.
        long elapsed = System.currentTimeMillis() - lastAdShownTime;
        if (elapsed > INT_COOLING_PERIOD) return true;
        Log.i(TAG, "Secs till next ad: " + (INT_COOLING_PERIOD - elapsed) / 1000L);
        return false;
    }

    public final void showInterstitial(long startingDelay) {
        if (!isPro && interstitialAd != null) {
            // A zero or negative delay shows the ad at once.
            if (startingDelay <= 0) {
                interstitialAd.show(this);
                return;
            }
            // Blocks touches until the delayed interstitial is shown
            View disableTouchView = findViewById(R.id.touchBlocker);
            // A visible blocker consumes clicks until DelayedRunnable runs after the delay.
            disableTouchView.setOnClickListener(new NoOpClickListener());
            disableTouchView.setVisibility(View.VISIBLE);

            disableTouchView.postDelayed(new DelayedRunnable(7, this, disableTouchView), startingDelay);
        } else { // PRO version or interstitialAd null
            // With no ad loaded and the cooling period over, a load is started so an ad may be
            // ready for the next attempt.
            if (shouldShowInterstitial()) {
                if (interstitialAd == null) loadInterstitialAd();
            }
        }
    }

    public final boolean isTestLabDevice() {
        // Reads a system setting. A missing setting gives false, and only the text "true" (any
        // case) gives true.
        return Boolean.valueOf(Settings.System.getString(getContentResolver(), "firebase.test.lab"));
    }

    public static boolean checkSolved(MainActivity activity) {
        // Piece views are synced and the board saved first, so the check and the snapshot reflect
        // the last move.
        activity.syncPieceViews();
        activity.saveGameState();
        boolean timed = activity.gameType == 2;
        // The puzzle is solved when almost no grid pixel stays uncovered
        Bitmap bitmap = activity.renderBoard(true);
        // The mask draws the grid on white in one colour and the pieces over it. Scanning stops at
        // the 21st pixel still showing the grid colour, so up to 20 stray pixels still count as
        // solved.
        int uncovered = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == -15658735 && ++uncovered > 20) {
                    // A failed check in classic mode is also a chance to show an interstitial
                    // after a one-second delay, once the cooling period has passed.
                    if (!timed && activity.shouldShowInterstitial()) {
                        activity.showInterstitial(1000L);
                    }
                    return false;
                }
            }
        }
        activity.playSound(activity.soundSolve);
        // Read before the hint string is updated, so it tells whether this puzzle had been solved
        // on an earlier visit.
        int wasSolved = ThemeUtils.levels[activity.puzzleSetIndex]
                .loadHints(sharedPreferences)[activity.puzzleIndex] > -1 ? 1 : 0;
        PuzzleLevel puzzle = activity.currentPuzzle;
        int unhinted = puzzle.pieces.size() - puzzle.countPlaced();
        // Score is the square of the pieces not placed by hints, times 10: 6 pieces with 2 hints
        // gives 4 × 4 × 10 = 160.
        int score = unhinted * unhinted * 10;
        MainActivity self = activity.self;
        if (!timed) {
            SharedPreferences preferences = sharedPreferences;
            int puzzleNumber = activity.puzzleIndex;
            int hintsUsed = activity.currentPuzzle.countPlaced();
            HexGrid puzzleSet = ThemeUtils.levels[activity.puzzleSetIndex];
            int[] hints = puzzleSet.loadHints(preferences);
            int best = hints[puzzleNumber];
            // Only a first solve or a better one (fewer hints) replaces the stored count.
            if (best == -1 || hintsUsed < best) {
                hints[puzzleNumber] = hintsUsed;
            }
            StringBuilder builder = new StringBuilder(hints.length);
            for (int value : hints) {
                // Unsolved entries (−1) are written as a space, solved ones as their hint count.
                builder.append(value <= -1 ? " " : value);
            }
            preferences.edit().putString(HINT_USAGE_KEY_PREFIX + puzzleSet.getKey(), builder.toString()).apply();
            Integer[] totals = loadTotalScores();
            int skill = activity.skillLevel;
            SharedPreferences scorePrefs = sharedPreferences;
            int total = 0;
            // ThemeUtils.levels holds only the current skill's sets, so this total is for that
            // skill. Puzzles whose pieces are not loaded use pieceCount for the piece total.
            for (HexGrid set : ThemeUtils.levels) {
                int[] used = set.loadHints(scorePrefs);
                int setScore = 0;
                ArrayList puzzles = set.tiles;
                for (int i = 0; i < puzzles.size(); i++) {
                    if (used[i] > -1) {
                        PuzzleLevel solved = (PuzzleLevel) puzzles.get(i);
                        ArrayList pieces = solved.pieces;
                        int n = (pieces.isEmpty() ? solved.pieceCount : pieces.size()) - used[i];
                        setScore = n * n * 10 + setScore;
                    }
                }
                total += setScore;
            }
            totals[skill] = total;
            // Joining the four Integers with commas gives the format loadTotalScores parses.
            sharedPreferences.edit().putString(TOTAL_SCORES_KEY, TextUtils.join(",", totals)).apply();
            int skillTotal = totals[activity.skillLevel];
            Integer[] allTotals = loadTotalScores();
            int grandTotal = 0;
            for (int i = 0; i < 4; i++) {
                grandTotal += allTotals[i].intValue();
            }
            // Submits the skill total to its own board and the sum over all four skills to the
            // overall board.
            if (activity.isSignedIn() && skillTotal > 0) {
                CallbackWrapper client = FirebaseProvider.getClient();
                String leaderboard = activity.getString(activity.leaderboardIds[activity.skillLevel]);
                ApiClient api = (ApiClient) client.target;
                api.submitScore(new ScoreEntry(leaderboard, skillTotal));
                String overall = activity.getString(R.string.leaderboard_overall);
                api.submitScore(new ScoreEntry(overall, grandTotal));
            }
        }
        // Achievements unlock on a first classic solve or on any timed solve, only when signed in.
        // Failures are ignored.
        if ((wasSolved == 0 || timed) && activity.isSignedIn()) {
            try {
                PlayInitializer.ensureInitialized();
                Application application = PlayInitializer.getApplication();
                ApiClient api = new ApiClient(ClientFactory.create(application));
                api.unlockAchievement(new TokenParams(activity.getString(R.string.achievement_first_puzzle)));
                api.unlockAchievement(new TokenParams(activity.getString(R.string.achievement_keep_going)));
                int skill = activity.skillLevel;
                if (skill == 1) {
                    api.unlockAchievement(new TokenParams(activity.getString(R.string.achievement_intermediate_solver)));
                    api.unlockAchievement(new TokenParams(activity.getString(R.string.achievement_intermediate_player)));
                } else if (skill == 2) {
                    api.unlockAchievement(new TokenParams(activity.getString(R.string.achievement_advanced_solver)));
                    api.unlockAchievement(new TokenParams(activity.getString(R.string.achievement_advanced_player)));
                } else if (skill == 3) {
                    api.unlockAchievement(new TokenParams(activity.getString(R.string.achievement_expert_solver)));
                    api.unlockAchievement(new TokenParams(activity.getString(R.string.achievement_expert_player)));
                }
            } catch (Exception e) {
            }
        }
        activity.updateHeaderIcons();
        setViewsVisible(activity.statusIcon);
        // The outline rendering of the solved board is kept for the result view.
        activity.solvedBitmap = activity.renderBoard(false);
        // Timed runs pause the clock, add to the run totals and hand over to MainActivityTask
        // after 600 ms instead of showing a dialog.
        if (timed) {
            activity.timerPaused = true;
            activity.solvedCount++;
            activity.totalScore += score;
            new Handler().postDelayed(new MainActivityTask(activity, 0), 600L);
        } else {
            // The result dialog is built but not shown here. Its Next button has no listener, so
            // pressing it only dismisses the dialog and DismissCallback takes over.
            activity.resultShown = false;
            View view = View.inflate(self, R.layout.result, null);
            ((ImageView) view.findViewById(R.id.stars)).setImageResource(activity.starIconFor(score));
            ((ImageView) view.findViewById(R.id.solvedImage)).setImageBitmap(activity.solvedBitmap);
            ((TextView) view.findViewById(R.id.scoreLine))
                    .setText(String.format(activity.getString(R.string.score_format), Integer.valueOf(score)));
            AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.AlertDialogStyle)).setView(view)
                    .setCancelable(false).setNeutralButton(R.string.title_share, new DialogActionListener(activity, 0))
                    .setNegativeButton(R.string.back, new DialogActionListener(activity, 1))
                    .setPositiveButton(activity.boldText(R.string.next), null).create();
            dialog.setOnDismissListener(new DismissCallback(activity, 0));
            activity.resultDialog = dialog;
            Animation animation = AnimationUtils.loadAnimation(self, R.anim.solved);
            animation.setAnimationListener(new AnimationEndListener(activity, timed));
            // After 500 ms, DelayedRunnable receives the solved animation, whose
            // AnimationEndListener gets the timed flag.
            new Handler().postDelayed(new DelayedRunnable(6, activity, animation), 500L);
        }
        return true;
    }

    public static Integer[][] loadBestTimedScores() {
        // Defaults to a 4×4 grid of zeros. The stored string may hold at most four rows of four
        // numeric values; a non-numeric value throws NumberFormatException.
        Integer zero = 0;
        Integer[][] scores = {{zero, zero, zero, zero}, {zero, zero, zero, zero},
                {zero, zero, zero, zero}, {zero, zero, zero, zero}};
        String saved = sharedPreferences.getString(BEST_TIMED_SCORES_KEY, "");
        if (!saved.isEmpty()) {
            String[] rows = saved.split(";");
            for (int i = 0; i < rows.length; i++) {
                String[] values = rows[i].split(",");
                for (int j = 0; j < values.length; j++) {
                    scores[i][j] = Integer.parseInt(values[j]);
                }
            }
        }
        return scores;
    }

    public static Integer[] loadTotalScores() {
        // Defaults to four zeros. Stored values fill slots from the start and must be at most four
        // numbers.
        Integer zero = 0;
        Integer[] scores = {zero, zero, zero, zero};
        String saved = sharedPreferences.getString(TOTAL_SCORES_KEY, "");
        if (!saved.isEmpty()) {
            String[] values = saved.split(",");
            for (int i = 0; i < values.length; i++) {
                scores[i] = Integer.parseInt(values[i]);
            }
        }
        return scores;
    }

    public final void savePuzzleVars(int skill, int setIndex, int puzzle) {
        // If sets are missing, they are reloaded for the given skill. If that still yields none,
        // nothing is saved.
        HexGrid[] sets = ThemeUtils.levels;
        if (sets == null || sets.length == 0) {
            Log.e(tag, "PuzzleSets not loaded, cannot save vars.");
            loadPuzzleSets(skill);
            HexGrid[] reloaded = ThemeUtils.levels;
            if (reloaded == null || reloaded.length == 0) {
                return;
            }
        }
        // Out-of-range indices fall back to 0: set 7 with four sets becomes set 0, and a puzzle
        // past the set's end becomes puzzle 0.
        if (setIndex < 0 || setIndex >= ThemeUtils.levels.length) {
            setIndex = 0;
        }
        HexGrid puzzleSet = ThemeUtils.levels[setIndex];
        if (puzzleSet == null) {
            Log.e(tag, "PuzzleSet at index " + setIndex + " is null.");
            return;
        }
        if (puzzle < 0 || puzzle >= puzzleSet.tiles.size()) {
            puzzle = 0;
        }
        // Preferences and fields are updated together, so nextPuzzle and loadPuzzle, which read
        // the preferences, see the same position.
        sharedPreferences.edit().putInt(SAVED_SKILL_KEY, skill).putInt(SAVED_SET_KEY, setIndex)
                .putInt(SAVED_PUZZLE_KEY, puzzle).apply();
        skillLevel = skill;
        puzzleSetIndex = setIndex;
        puzzleIndex = puzzle;
    }

    public final void updateScoreDisplay() {
        bestScoreText.setText("");
        scoreText.setText("");
        setViewsGone(starsIcon);
        if (gameType != 2) {
            HexGrid puzzleSet = ThemeUtils.levels[puzzleSetIndex];
            int index = puzzleIndex;
            // Classic mode shows the best score from the stored hint count, or nothing when the
            // puzzle is unsolved (−1).
            int hints = puzzleSet.loadHints(sharedPreferences)[index];
            int score;
            if (hints == -1) {
                score = 0;
            } else {
                PuzzleLevel puzzle = (PuzzleLevel) puzzleSet.tiles.get(index);
                ArrayList pieces = puzzle.pieces;
                int n = (pieces.isEmpty() ? puzzle.pieceCount : pieces.size()) - hints;
                score = n * n * 10;
            }
            if (score > 0) {
                bestScoreText.setText(String.format(getString(R.string.best_format), Integer.valueOf(score)));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bestScoreText.getLayoutParams();
                // Places the text just above the board. Before the text has been laid out,
                // getHeight() is 0 and it sits at boardTop.
                layoutParams.topMargin = boardTop - bestScoreText.getHeight();
                bestScoreText.setLayoutParams(layoutParams);
                starsIcon.setImageResource(starIconFor(score));
                setViewsVisible(starsIcon);
            }
            return;
        }
        // Timed mode shows the local best for this skill and set, then asks the game service for
        // the player's score when signed in. The local best is passed to DataAccessHelper along
        // with the result.
        Integer best = loadBestTimedScores()[skillLevel][puzzleSetIndex];
        if (best.intValue() > 0) {
            bestScoreText.setText(String.format(getString(R.string.best_format), best));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bestScoreText.getLayoutParams();
            layoutParams.topMargin = boardTop - bestScoreText.getHeight();
            bestScoreText.setLayoutParams(layoutParams);
        }
        if (!isSignedIn()) {
            return;
        }
        CallbackWrapper client = FirebaseProvider.getClient();
        String leaderboard = getString(timedLeaderboardIds[skillLevel][puzzleSetIndex]);
        LogMessage request = new LogMessage(leaderboard, 2);
        AsyncResult result = ((ApiClient) client.target).loadScore(request);
        result.addSuccessListener(MainThread.EXECUTOR, new DataAccessHelper(this, best));
    }

    public final void showResetDialog(int target) {
        // The clock is paused while the dialog is up. TimerCancelListener receives the screen to
        // switch to if the player leaves.
        timerPaused = true;
        new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.AlertDialogStyle)).setIcon(R.drawable.mode_timed).setTitle(R.string.leave_title)
                .setMessage(R.string.reset_message).setNeutralButton(R.string.leave_puzzle, new TimerCancelListener(this, target))
                .setNegativeButton(R.string.cancel, new DialogActionListener(this, 2))
                .setOnCancelListener(new CancelDismissListener(this)).show();
    }

    public final void showLeaderboardChooser(int[] ids, Integer[] icons) {
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Labels come from resource entry names: "leaderboard_best_countdown_expert_l3"
            // becomes "expert_l3", then "expert Level 3", then "Expert Level 3".
            names[i] = getResources().getResourceEntryName(ids[i]).replace("leaderboard_best_countdown_", "");
            String[] words = names[i].replace("_l", " Level ").split(" ");
            for (int w = 0; w < words.length; w++) {
                words[w] = words[w].substring(0, 1).toUpperCase() + words[w].substring(1);
            }
            names[i] = TextUtils.join(" ", words);
        }
        IconArrayAdapter adapter = new IconArrayAdapter(self, android.R.layout.select_dialog_item, names);
        adapter.icons = Arrays.asList(icons);
        new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.AlertDialogStyle)).setIcon(R.drawable.ic_leaderboard).setTitle(R.string.timed_leaderboards)
                .setAdapter(adapter, new LevelSelectListener(this, ids))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public final void startTimedGame() {
        // A run starts on the first index of a new shuffle, which is saved as the current puzzle
        // before loading.
        ArrayList order = puzzleOrder = ThemeUtils.shuffledIndices(puzzleSetIndex);
        timedPuzzleCursor = 0;
        int first = puzzleIndex = (Integer) order.get(0);
        savePuzzleVars(skillLevel, puzzleSetIndex, first);
        loadPuzzle(false);
        Timer timer = gameTimer;
        // Any earlier timer is cancelled before a new one is created, so only one task ticks at a
        // time.
        if (timer != null) {
            timer.cancel();
        }
        gameTimer = null;
        timerTicks = 0L;
        // timeLimits is indexed [skill][set] in minutes: skill 1, set 2 gives 8 min, so 480 s,
        // shown as "08:00".
        long seconds = timeLimits[skillLevel][puzzleSetIndex] * 60;
        timeLimit = seconds;
        timerText.setText(String.format("%02d:%02d", Long.valueOf(seconds / 60L), Long.valueOf(seconds % 60L)));
        totalScore = 0;
        solvedCount = 0;
        timerPaused = false;
        gameTimer = new Timer();
        // Ticks every timerPeriod after a one-second delay, on the Timer's own thread rather than
        // the main thread.
        gameTimer.schedule(new ActivityTimerTask(this, 2), 1000L, timerPeriod);
        updateScoreDisplay();
    }

    public final void syncPieceViews() {
        // Pieces are clamped to the game view, then each piece's spanX/spanY is copied into its
        // view's margins.
        currentPuzzle.clampPiecesToView(gameView);
        for (int i = 0; i < currentPuzzle.pieces.size(); i++) {
            RelativeLayout.LayoutParams params = gameView.getPieceView(i).params;
            params.leftMargin = currentPuzzle.getPiece(i).spanX;
            params.topMargin = currentPuzzle.getPiece(i).spanY;
            gameView.getPieceView(i).params = params;
        }
        gameView.invalidate();
    }

    public final void updateHeaderIcons() {
        skillButton.setImageResource(skillIconIds[skillLevel]);
        setButton.setImageResource(setIconIds[puzzleSetIndex]);
        // Timed mode shows the clock instead of the puzzle number, hint count and solved star.
        if (gameType == 2) {
            setViewsGone(puzzleNumberText, hintIcon, solvedIcon);
            setViewsVisible(timerText, timerIcon);
        } else {
            setViewsVisible(puzzleNumberText, hintIcon);
            setViewsGone(timerText, timerIcon);
            puzzleNumberText.setText("#" + (puzzleIndex + 1));
            // The solved star reflects the stored hint count of the current puzzle.
            boolean solved = ThemeUtils.levels[puzzleSetIndex]
                    .loadHints(sharedPreferences)[puzzleIndex] > -1;
            if (solvedIcon != null) {
                solvedIcon.setVisibility(solved ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void launchPurchaseFlow() {
        // Requires a ready billing connection and the premium product details. Otherwise it shows
        // a toast and, for free users, queries the product again.
        if (billingReady && premiumProduct != null) {
            Log.d(tag, "Launching premium purchase flow.");
            FieldPair detailsParams = new FieldPair();
            ProductInfo product = premiumProduct;
            detailsParams.first = product;
            // The offer token of the one-time offer is attached when present; a product with
            // subscription offers must have one.
            if (product.getOneTimeOffer() != null) {
                String offerToken = product.getOneTimeOffer().offerToken;
                if (offerToken != null) {
                    detailsParams.second = offerToken;
                }
            }
            ProductInfo details = (ProductInfo) detailsParams.first;
            if (details == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if (details.subscriptionOffers != null && detailsParams.second == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            // The flow is built for exactly one product, the premium upgrade. Its result arrives
            // in onPurchasesUpdated.
            List list = Collections.singletonList(new ProductParams(detailsParams));
            ArrayList productParams = new ArrayList<>(list);
            boolean empty = productParams.isEmpty();
            if (empty) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            productParams.forEach(new ParamsCheck());
            FlowParams flowParams = new FlowParams();
            flowParams.hasOwnerPackage = !empty
                    && !((ProductParams) productParams.get(0)).details.getOwnerPackage().isEmpty();
            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
            boolean noExternalId = TextUtils.isEmpty(null);
            if (hasOldPurchase && !noExternalId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            flowParams.updateParams = new Config(9);
            flowParams.extraParams = new ArrayList<>();
            flowParams.productParams = B_2.n(productParams);
            billingClient.launchFlow(this, flowParams);
        } else {
            Log.e(tag, "Cannot launch purchase: Billing not OK or Premium ProductDetails null.");
            showToast(R.string.billing_unavailable);
            if (premiumProduct == null && !isPro) {
                queryProducts();
            }
        }
    }

    public final void acknowledgePurchase(Purchase purchase) {
        // Only purchases in state 1 (purchased) are acknowledged, and only when the JSON says
        // "acknowledged" is false; a missing flag counts as already acknowledged.
        if (purchase.getPurchaseState() == 1) {
            JSONObject json = purchase.c;
            if (!json.optBoolean("acknowledged", true)) {
                Log.d(tag, "Acknowledging purchase: " + json.optString("token", json.optString("purchaseToken")));
                // Uses the "token" field, falling back to "purchaseToken".
                String token = json.optString("token", json.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                TokenParams params = new TokenParams();
                params.token = token;
                billingClient.acknowledge(params, new GameServicesCallback(this, 6));
            }
        }
    }

    public final void checkPremiumStatus() {
        // Returns at once until billing has connected.
        if (!billingReady) {
            return;
        }
        Log.d(tag, "Checking if user is premium.");
        StoreClient client = billingClient;
        GameServicesCallback callback = new GameServicesCallback(this, 4);
        // When the client is not ready, the failure is logged and reported to the same callback
        // synchronously, so the callback handles both outcomes.
        if (!client.isReady()) {
            BillingResponse result = StoreResults.SERVICE_DISCONNECTED;
            client.logFailure(2, 9, result);
            callback.onPurchasesResult(result, Q_2.n);
        } else if (TextUtils.isEmpty("inapp")) {
            o0_2.f("BillingClient", "Please provide a valid product type.");
            BillingResponse result = StoreResults.INVALID_PRODUCT_TYPE;
            client.logFailure(50, 9, result);
            callback.onPurchasesResult(result, Q_2.n);
        } else if (StoreClient.submit(new BillingCall(1, client, callback), 30000L,
                new TimeoutRunnable(client, callback, 10, false),
                client.getTimeoutHandler(), client.getWorkerExecutor()) == null) {
            BillingResponse result = client.getConnectionResult();
            client.logFailure(25, 9, result);
            callback.onPurchasesResult(result, Q_2.n);
        }
    }

    public final Bitmap renderBoard(boolean coverageMask) {
        // Output matches the grid's pixel size. Mask mode fills the grid solid for the coverage
        // check; the other mode draws only its outline in the tint colour.
        Bitmap bitmap = Bitmap.createBitmap(gridPixelWidth, gridPixelHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (coverageMask) {
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setColor(-15658735);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            GridImageView.gridPainter.drawGrid(canvas, paint, 0, 0);
        } else {
            Paint paint = new Paint();
            paint.setColor(ThemeUtils.tintColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(self.getResources().getDimensionPixelSize(R.dimen.smallStroke));
            GridImageView.gridPainter.drawGrid(canvas, paint, 0, 0);
        }
        for (PiecePreview pieceView : gameView.getPieceViews()) {
            RelativeLayout.LayoutParams params = pieceView.params;
            // Piece margins are in board-layout coordinates, so subtracting boardLeft and boardTop
            // places each piece relative to the grid's own origin.
            canvas.drawBitmap(pieceView.bitmap, params.leftMargin - boardLeft, params.topMargin - boardTop, null);
        }
        return bitmap;
    }

    public final int starIconFor(int score) {
        PuzzleLevel puzzle = this.currentPuzzle;
        ArrayList pieces = puzzle.pieces;
        int count;
        if (pieces.isEmpty()) {
            count = puzzle.pieceCount;
        } else {
            count = pieces.size();
        }
        // Stars are the score as a percentage of the maximum (count² × 10), in steps of 20%. With
        // 6 pieces the maximum is 360, and 160 gives 44%, so 2 stars. A full score gives 5.
        int stars = score * 100 / (count * count * 10) / 20;
        return starIconIds[stars > 5 ? 5 : stars];
    }

    public void imgHintClicked(View view) {
        playSound(0);
        // No more hints once hintLimit pieces have been placed.
        if (currentPuzzle.countPlaced() >= hintLimit) {
            showToast(R.string.msg_all_placed);
            return;
        }
        timerPaused = true;
        PuzzleLevel puzzle = this.currentPuzzle;
        int index = 0;
        // Picks the first piece that has not been placed by a hint. If all have been, the clock is
        // resumed and a toast is shown.
        while (true) {
            if (index >= puzzle.pieces.size()) {
                index = -1;
                break;
            }
            if (!puzzle.getPiece(index).highlighted) {
                break;
            }
            index++;
        }
        if (index == -1) {
            showToast(R.string.msg_no_empty_pieces);
            timerPaused = false;
        } else {
            // A hint-used event is sent when signed in.
            if (isSignedIn()) {
                PlayInitializer.ensureInitialized();
                Application application = PlayInitializer.getApplication();
                ApiClient api = new ApiClient(ClientFactory.create(application));
                api.sendRequest(new IdRequest(getString(R.string.event_hint_used), 1));
            }
            TileInfo piece = currentPuzzle.getPiece(index);
            int fromX = piece.spanX;
            int fromY = piece.spanY;
            // The piece's position is set to its solved spot at once: the board origin plus its
            // pivot offset.
            piece.spanX = boardLeft + piece.pivotX;
            piece.spanY = boardTop + piece.pivotY;
            setViewsVisible(statusIcon);
            // Slide the piece from its current spot into its solved position
            AnimationSet set = new AnimationSet(false);
            // The move starts from the old position, expressed as an offset from the new one, and
            // ends at zero offset. The highlight fade starts once the 500 ms move ends.
            Animation move = new TranslateAnimation(Animation.ABSOLUTE, fromX - piece.spanX, Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, fromY - piece.spanY, Animation.ABSOLUTE, 0.0F);
            move.setInterpolator(new DecelerateInterpolator());
            move.setDuration(500L);
            Animation highlight = AnimationUtils.loadAnimation(self, R.anim.alpha_add);
            highlight.setStartOffset(500L);
            set.addAnimation(move);
            set.addAnimation(highlight);
            set.setAnimationListener(new MainAnimationListener(this, piece, index, 1));
            // HintAnimationTask gets the piece and animation set and runs 100 ms later;
            // MainAnimationListener holds the piece and index.
            new Handler().postDelayed(new HintAnimationTask(this, index, piece, set), 100L);
        }
    }

    public void imgNextClicked(View view) {
        playSound(0);
        try {
            // Timed runs move on without confirmation. Any exception while switching falls back to
            // the set list.
            if (gameType == 2) {
                nextPuzzle();
                return;
            }
            // Unsaved progress triggers a leave confirmation, handled by DialogButtonListener with
            // selector 5.
            if (unsavedProgress) {
                new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.AlertDialogStyle)).setIcon(R.drawable.ic_warning)
                        .setTitle(R.string.leave_title).setCancelable(false)
                        .setNegativeButton(boldText(R.string.leave_puzzle), new DialogButtonListener(this, 5))
                        .setPositiveButton("CLOSE", null).show();
            } else {
                nextPuzzle();
            }
        } catch (Exception e) {
            switchScreen(3);
        }
    }

    public void imgPrevClicked(View view) {
        playSound(0);
        try {
            if (unsavedProgress) {
                new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.AlertDialogStyle)).setIcon(R.drawable.ic_warning)
                        .setTitle(R.string.leave_title).setCancelable(false)
                        .setNegativeButton(Html.fromHtml("<b>" + getString(R.string.leave_puzzle) + "</b"),
                                new DialogButtonListener(this, 4))
                        .setPositiveButton(R.string.cancel, null).show();
            } else if (gameType != 2) {
                int index = puzzleIndex;
                if (index > 0) {
                    index--;
                    puzzleIndex = index;
                    savePuzzleVars(skillLevel, puzzleSetIndex, index);
                    loadPuzzle(false);
                }
            }
        } catch (Exception e) {
            switchScreen(3);
        }
    }

    public void imgSetClicked(View view) {
        int mode = this.screenMode;
        if (mode == 4) {
            switchScreen(3);
        } else if (gameType == 2 && mode == 5) {
            showResetDialog(3);
        } else {
            switchScreen(3);
        }
    }

    public void imgSkillClicked(View view) {
        int mode = this.screenMode;
        // From play, a running timed game asks first (target screen 2). Other screens go straight
        // to the skill list.
        if (mode != 4 && mode != 3) {
            if (gameType == 2 && mode == 5) {
                showResetDialog(2);
            } else {
                switchScreen(2);
            }
        } else {
            switchScreen(2);
        }
    }

    public final boolean isSignedIn() {
        // Needs both the game-services manager, which exists only off test-lab devices, and the
        // flag set by the connection callbacks.
        return adManager != null && signedIn;
    }

    public final void loadPuzzle(boolean restore) {
        unsavedProgress = false;
        // The colour cache is refilled from the full palette for each new puzzle.
        ThemeUtils.shuffleCache = new ArrayList<>();
        Collections.addAll(ThemeUtils.shuffleCache, ThemeUtils.palette);
        boardWidth = boardLayout.getWidth();
        boardHeight = boardLayout.getHeight();
        // Before the board layout has been measured, the screen width is used, and the height
        // minus room for two piece-size bars.
        if (boardWidth == 0) {
            boardWidth = screenWidthRaw;
        }
        if (boardHeight == 0) {
            boardHeight = screenHeightRaw - pieceSize * 2;
        }
        if (restore) {
            SharedPreferences preferences = sharedPreferences;
            int width = boardWidth;
            int height = boardHeight;
            PuzzleLevel puzzle = new PuzzleLevel();
            puzzle.size = 0;
            ArrayList pieces = puzzle.pieces = new ArrayList<>();
            puzzle.digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz$";
            puzzle.finished = false;
            String saved = preferences.getString(SAVED_GAME_KEY, "");
            if (saved != null && !saved.isEmpty()) {
                String[] parts = saved.split("<br>");
                // A snapshot is used only when it has all seven fields, was saved for the same
                // board size, and its layoutSpec still matches the puzzle at the saved set and
                // index. Otherwise puzzle.finished stays false and the method reloads from
                // scratch.
                if (parts.length >= 7) {
                    int savedWidth = Integer.parseInt(parts[5]);
                    int savedHeight = Integer.parseInt(parts[6]);
                    if (savedWidth == width && savedHeight == height) {
                        int savedSet = Integer.parseInt(parts[0]);
                        int savedPuzzle = Integer.parseInt(parts[1]);
                        if (((PuzzleLevel) ThemeUtils.levels[savedSet].tiles.get(savedPuzzle))
                                .layoutSpec.equals(parts[2])) {
                            preferences.edit().putInt(SAVED_SET_KEY, savedSet).putInt(SAVED_PUZZLE_KEY, savedPuzzle).apply();
                            puzzleSetIndex = savedSet;
                            puzzleIndex = savedPuzzle;
                            int gridSize = Integer.parseInt(parts[3]);
                            puzzle.size = gridSize;
                            puzzle.layoutSpec = parts[2];
                            // Hex size fits the grid into three quarters of the width: width 1080
                            // and grid size 5 give 810 / 12 = 67 px.
                            int hexSize = width * 6 / 8 / ((gridSize + 1) * 2);
                            GridImageView.gridPainter = new HexGrid(hexSize, gridSize);
                            String[] pieceData = parts[4].split("\\|");
                            pieces.clear();
                            for (String data : pieceData) {
                                ArrayList puzzlePieces = puzzle.pieces;
                                TileInfo piece = new TileInfo();
                                piece.colorIndex = 0;
                                piece.cells = new ArrayList<>();
                                piece.originY = 0;
                                piece.originX = 0;
                                piece.pivotX = 0;
                                piece.pivotY = 0;
                                piece.spanX = 0;
                                piece.spanY = 0;
                                piece.gridRow = 0;
                                piece.gridCol = 0;
                                piece.highlighted = false;
                                // Each piece is
                                // "color;x,y:x,y…;originX;originY;pivotX;pivotY;spanX;spanY;col;row[;Y]",
                                // where a trailing "Y" marks a hint-placed piece.
                                String[] fields = data.split(";");
                                piece.colorIndex = Integer.parseInt(fields[0]);
                                String[] cellData = fields[1].split(":");
                                ArrayList cells = new ArrayList<>();
                                for (int i = 0; i < cellData.length; i++) {
                                    String[] coords = cellData[i].split(",");
                                    int cellX = Integer.parseInt(coords[0]);
                                    int cellY = Integer.parseInt(coords[1]);
                                    cells.add(new Point(cellX, cellY));
                                }
                                piece.cells = cells;
                                piece.originX = Integer.parseInt(fields[2]);
                                piece.originY = Integer.parseInt(fields[3]);
                                piece.pivotX = Integer.parseInt(fields[4]);
                                piece.pivotY = Integer.parseInt(fields[5]);
                                piece.spanX = Integer.parseInt(fields[6]);
                                piece.spanY = Integer.parseInt(fields[7]);
                                piece.gridCol = Integer.parseInt(fields[8]);
                                piece.gridRow = Integer.parseInt(fields[9]);
                                piece.highlighted = 10 < fields.length && fields[10].equals("Y");
                                piece.updateBounds();
                                puzzlePieces.add(piece);
                            }
                            puzzle.finished = true;
                        }
                    }
                }
            }
            currentPuzzle = puzzle;
            // A rejected snapshot falls back to a fresh load, which re-reads the saved position
            // from preferences.
            if (!puzzle.finished) {
                loadPuzzle(false);
                return;
            }
        } else {
            skillLevel = sharedPreferences.getInt(SAVED_SKILL_KEY, 0);
            puzzleSetIndex = sharedPreferences.getInt(SAVED_SET_KEY, 0);
            HexGrid[] sets = ThemeUtils.levels;
            PuzzleLevel puzzle;
            fetch: {
                if (sets == null || sets.length == 0) {
                    loadPuzzleSets(skillLevel);
                    HexGrid[] reloaded = ThemeUtils.levels;
                    if (reloaded == null || reloaded.length == 0) {
                        Log.e(tag, "Puzzles not loaded in fetchPuzzle.");
                        puzzle = null;
                        break fetch;
                    }
                }
                HexGrid[] current = ThemeUtils.levels;
                boolean changed = false;
                // Saved indices past the loaded sets or puzzles are reset to 0 and written back.
                if (puzzleSetIndex >= current.length) {
                    puzzleSetIndex = 0;
                    changed = true;
                }
                HexGrid puzzleSet = current[puzzleSetIndex];
                if (puzzleSet != null) {
                    puzzleIndex = sharedPreferences.getInt(SAVED_PUZZLE_KEY, 0);
                    if (puzzleIndex >= puzzleSet.tiles.size()) {
                        puzzleIndex = 0;
                        changed = true;
                    }
                    if (changed) {
                        savePuzzleVars(skillLevel, puzzleSetIndex, puzzleIndex);
                    }
                    puzzle = (PuzzleLevel) puzzleSet.tiles.get(puzzleIndex);
                } else {
                    Log.e(tag, "PuzzleSet is null for set " + puzzleSetIndex);
                    puzzle = null;
                }
            }
            currentPuzzle = puzzle;
        }
        currentPuzzle.loadLayout(boardWidth);
        // A fresh load clears the hint marks. A restored board keeps them.
        if (!restore) {
            Iterator iterator = currentPuzzle.pieces.iterator();
            while (iterator.hasNext()) {
                ((TileInfo) iterator.next()).highlighted = false;
            }
        }
        gridPixelWidth = GridImageView.gridPainter.getPixelWidth();
        gridPixelHeight = GridImageView.gridPainter.getPixelHeight();
        hintLimit = ThemeUtils.rowsForPieces(currentPuzzle);
        // cellSize is the grid width divided by its size. The piece margin becomes the larger of
        // minPieceSize and a quarter cell.
        cellSize = gridPixelWidth / currentPuzzle.size;
        pieceMargin = Math.max(minPieceSize, cellSize / 4);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridImageView.getLayoutParams();
        layoutParams.width = gridPixelWidth;
        layoutParams.height = gridPixelHeight;
        // The grid is centred in the board layout. boardLeft and boardTop add the grid stroke,
        // giving the inner origin that piece positions are measured from.
        layoutParams.topMargin = boardHeight / 2 - gridPixelHeight / 2;
        layoutParams.leftMargin = boardWidth / 2 - gridPixelWidth / 2;
        gridImageView.setLayoutParams(layoutParams);
        boardLeft = layoutParams.leftMargin + GridImageView.gridStroke;
        boardTop = GridImageView.gridStroke + layoutParams.topMargin;
        int buttonSize = pieceSize;
        // Prev and next sit centred in the side gutters: short side 1080 and grid 810 give a 135
        // px gutter, so prev at x = 0 and next at x = 945 for 135 px buttons.
        int sideSpace = (screenMinPixels - gridPixelWidth) / 2;
        int halfSpace = sideSpace / 2;
        int halfButton = buttonSize / 2;
        setViewBounds(prevButton, halfSpace - halfButton,
                gridPixelHeight / 2 + layoutParams.topMargin - halfButton, buttonSize, buttonSize);
        setViewBounds(nextButton, sideSpace + gridPixelWidth + halfSpace - halfButton,
                gridPixelHeight / 2 + layoutParams.topMargin - halfButton, buttonSize, buttonSize);
        updateHeaderIcons();
        // Timed runs never offer prev; next is always shown. Classic hides each arrow at the ends
        // of the set with INVISIBLE, keeping its space.
        if (gameType == 2) {
            setViewsGone(prevButton);
            setViewsVisible(nextButton);
        } else {
            boolean hasNext = puzzleIndex < ThemeUtils.levels[puzzleSetIndex].tiles.size() - 1;
            if (nextButton != null) {
                nextButton.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
            }
            boolean hasPrev = puzzleIndex > 0;
            if (prevButton != null) {
                prevButton.setVisibility(hasPrev ? View.VISIBLE : View.INVISIBLE);
            }
        }
        gameView.pieceViews.clear();
        gameView.invalidate();
        int size = currentPuzzle.pieces.size();
        for (int i = 0; i < size; i++) {
            TileInfo piece = currentPuzzle.getPiece(i);
            // On a fresh load, pivot and position both start at the piece's bounds origin. The
            // pivot is later used as the solved offset by hints.
            if (!restore) {
                Rect bounds = piece.bounds;
                int left = bounds.left;
                int top = bounds.top;
                piece.pivotX = left;
                piece.pivotY = top;
                piece.spanX = left;
                piece.spanY = top;
            }
            PiecePreview pieceView = new PiecePreview(self);
            pieceView.tileInfo = piece;
            pieceView.setBitmap(piece.renderBitmap(self));
            pieceView.index = i;
            gameView.pieceViews.add(pieceView);
        }
        syncPieceViews();
        // Restored pieces are snapped in case they were saved on or near their targets.
        if (restore) {
            for (int i = 0; i < size; i++) {
                currentPuzzle.trySnapPiece(i, boardLeft, boardTop);
            }
            syncPieceViews();
        } else {
            // Scatter the pieces in random order, four per column, into the corners of each column
            ArrayList order = new ArrayList<>();
            for (int i = 0; i < currentPuzzle.pieces.size(); i++) {
                order.add(Integer.valueOf(i));
            }
            Collections.shuffle(order);
            // One column per four pieces, rounded up: 10 pieces give 3 columns. Corners fill in
            // order top-right, bottom-right, bottom-left, top-left, inset by a gap of
            // boardWidth/32.
            int columns = (int) Math.ceil(currentPuzzle.pieces.size() * 0.25);
            int columnWidth = gameView.getWidth() / columns;
            int gap = boardWidth / 32;
            int column = 0;
            while (column < columns) {
                int firstPiece = column * 4;
                int left = column * columnWidth + gap;
                column++;
                int right = column * columnWidth - gap;
                int bottom = boardHeight - gap;
                ArrayList pieces = currentPuzzle.pieces;
                boolean[] alignLeft = {false, false, true, true};
                boolean[] alignTop = {true, false, false, true};
                for (int corner = 0; corner < 4; corner++) {
                    int orderIndex = corner + firstPiece;
                    if (orderIndex >= pieces.size()) {
                        break;
                    }
                    TileInfo piece = (TileInfo) pieces.get((Integer) order.get(orderIndex));
                    int x = alignLeft[corner] ? left : right - piece.bounds.width();
                    int y;
                    if (alignTop[corner]) {
                        y = gap;
                    } else {
                        y = bottom - piece.bounds.height();
                    }
                    piece.spanX = x;
                    piece.spanY = y;
                }
            }
            syncPieceViews();
            saveGameState();
        }
        // Shadows, the touch listener and the snapshot are refreshed for the new layout.
        gameView.buildShadows(cellSize);
        gameView.setOnTouchListener(touchListener);
        saveGameState();
        hintButton.clearAnimation();
        // The old blink task is removed before a new one is posted, so only one hint reminder
        // runs, 60 s after each load.
        hintButton.removeCallbacks(blinkTask);
        blinkTask = new TaskRunnable(22, this);
        hintButton.postDelayed(blinkTask, 60000L);
        checkPremiumStatus();
        updateScoreDisplay();
    }

    public final void queryProducts() {
        // Runs only when billing is ready and the user is not premium. The query asks for the
        // single INAPP_ID product, and the details go to GameServicesCallback with selector 3.
        if (billingReady && !isPro) {
            Log.d(tag, "Loading In-App Item Details (Premium Only). Attempt: " + (billingAttempts + 1));
            ArrayList list = new ArrayList<>();
            ProductEntry premium = new ProductEntry();
            premium.productId = INAPP_ID;
            list.add(premium);
            ValueHolder holder = new ValueHolder(5, false);
            if (list.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet productTypes = new HashSet<>();
            for (ProductEntry entry : (ArrayList<ProductEntry>) list) {
                productTypes.add("inapp");
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            if ((holder.value = B_2.n(list)) == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            ProductQuery query = new ProductQuery();
            query.products = (B_2) holder.value;
            billingClient.queryProducts(query, new GameServicesCallback(this, 3));
        }
    }

    public final void loadPuzzleSets(int skill) {
        // Four empty sets are created first, so each set exists even if the file has no lines for
        // it. Each records the skill in radius and its own index in gridSize.
        int length = setIconIds.length;
        HexGrid[] sets = new HexGrid[length];
        for (int i = 0; i < length; i++) {
            HexGrid puzzleSet = new HexGrid();
            puzzleSet.tiles = new ArrayList<>();
            puzzleSet.radius = skill;
            puzzleSet.gridSize = i;
            sets[i] = puzzleSet;
        }
        try {
            InputStream stream = self.getResources().openRawResource(ThemeUtils.puzzleFileIds[skill]);
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Each line is "set|gridSize|pieceCount|layout". Lines with fewer than four
                // fields, or with a set index of four or more, are skipped.
                String[] parts = line.split("\\|");
                if (parts.length < 4) {
                    continue;
                }
                int setIndex = Integer.parseInt(parts[0]);
                if (setIndex < length) {
                    HexGrid puzzleSet = sets[setIndex];
                    int gridSize = Integer.parseInt(parts[1]);
                    int pieceCount = Integer.parseInt(parts[2]);
                    puzzleSet.tiles.add(new PuzzleLevel(gridSize, pieceCount, parts[3]));
                }
            }
            bufferedReader.close();
        } catch (IOException e) {
            Log.e(tag, "Error loading puzzles: " + e.getMessage());
        }
        ThemeUtils.levels = sets;
    }

    public final void nextPuzzle() {
        if (gameType == 2) {
            // Timed runs walk through the shuffled order and reshuffle after the last entry.
            if (++timedPuzzleCursor >= puzzleOrder.size()) {
                puzzleOrder = ThemeUtils.shuffledIndices(puzzleSetIndex);
                timedPuzzleCursor = 0;
            }
            int next = puzzleIndex = (Integer) puzzleOrder.get(timedPuzzleCursor);
            savePuzzleVars(skillLevel, puzzleSetIndex, next);
            loadPuzzle(false);
            return;
        }
        int setIndex = sharedPreferences.getInt(SAVED_SET_KEY, 0);
        HexGrid puzzleSet = ThemeUtils.levels[setIndex];
        int index = sharedPreferences.getInt(SAVED_PUZZLE_KEY, 0);
        // Classic moves to the next puzzle. After a set's last puzzle it moves to the first puzzle
        // of the next set; after the last set it wraps to puzzle 0 of that same set.
        if (index < puzzleSet.tiles.size() - 1) {
            index++;
        } else {
            if (setIndex < ThemeUtils.levels.length - 1) {
                setIndex++;
            }
            index = 0;
        }
        savePuzzleVars(skillLevel, setIndex, index);
        loadPuzzle(false);
    }

    public final void onPurchasesUpdated(BillingResponse result, List purchases) {
        int code = result.responseCode;
        // Only a successful update with purchases is examined. The first purchase containing
        // INAPP_ID decides the outcome, and the method returns after handling it.
        if (code == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.getProducts().contains(INAPP_ID)) {
                    // Purchase state 1 (purchased) saves premium, acknowledges it, refreshes the
                    // UI and recreates the activity if one was pending. State 2 (pending) only
                    // shows an explanation.
                    if (purchase.getPurchaseState() == 1) {
                        isPro = true;
                        sharedPreferences.edit().putBoolean(SPF_IS_PRO, isPro).apply();
                        showToast(R.string.thanks_pro);
                        acknowledgePurchase(purchase);
                        updateProState();
                        if (isPro) {
                            destroyBannerAd();
                        }
                        if (pendingRecreate) {
                            pendingRecreate = false;
                            recreate();
                        }
                    } else if (purchase.getPurchaseState() == 2) {
                        new AlertDialog.Builder(new ContextThemeWrapper(self, R.style.AlertDialogStyle)).setTitle(R.string.purchase_pending_title)
                                .setMessage(getString(R.string.purchase_pending_message) + "\n\n" + getString(R.string.purchase_pending_hint))
                                .setPositiveButton(R.string.cancel, null).show();
                    }
                    return;
                }
            }
        } else if (code == 7) {
            checkPremiumStatus();
            showToast(R.string.already_owned);
        } else if (code != 1) {
            showToast(R.string.purchase_failed);
        }
        if (pendingRecreate) {
            pendingRecreate = false;
            recreate();
        }
    }

    public final void saveGameState() {
        PuzzleLevel puzzle = this.currentPuzzle;
        if (puzzle != null) {
            SharedPreferences preferences = sharedPreferences;
            String code = puzzle.layoutSpec;
            if (code != null && !code.equals("")) {
                // The position comes from preferences rather than fields, and the pieces are
                // joined using each piece's string form. That form must match what loadPuzzle
                // parses. commit() writes synchronously.
                String saved = preferences.getInt(SAVED_SET_KEY, 0) + "<br>" + preferences.getInt(SAVED_PUZZLE_KEY, 0)
                        + "<br>" + code + "<br>" + puzzle.size + "<br>" + TextUtils.join("|", puzzle.pieces)
                        + "<br>" + boardWidth + "<br>" + boardHeight;
                preferences.edit().putString(SAVED_GAME_KEY, saved).commit();
            }
            // When signed in, a request is also opened through the game-services client, with
            // failure and completion handled on the main-thread executor.
            if (isSignedIn()) {
                PlayInitializer.ensureInitialized();
                ConnectionHolder connection = ClientFactory.create(PlayInitializer.getApplication());
                ApiClient api = new ApiClient(connection);
                ValueHolder holder = new ValueHolder(10, api);
                String packageName = getPackageName();
                AsyncResult result = api.openRequest(new RequestInfo(packageName, true));
                MainThreadExecutor executor = MainThread.EXECUTOR;
                result.addFailureListener(executor, new GameServicesCallback(this, 8));
                result.continueWith(executor, new ContinuationTask(7, holder))
                        .addCompleteListener(new GameServicesCallback(this, 11));
            }
        }
    }

    public void doNothing(View view) {
    }
}
