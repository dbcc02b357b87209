/*
 * Executes one of many unrelated actions, chosen by taskId, against target, so a single Runnable
 * type can be posted to executors, handlers and timers. Each case casts target to the type that
 * case needs, so taskId and target must be paired correctly when the object is built. Cases 13, 14
 * and 15 delegate to private helpers. The default branch runs a database invalidation pass: it
 * calls queryInvalidatedTableIds inside a transaction while holding the database's close read
 * lock, then notifies the registered observers.
 */
package app.tasks;

import com.meldatia.game.dorbeno.R;
import app.consent.CachedProvider;
import app.consent.InstanceProvider;
import app.consent.ConsentFailure;
import app.consent.ConsentStatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzfg;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;
import com.meldatia.game.dorbeno.DemoActivity;
import com.meldatia.game.dorbeno.InstantActivity;
import com.meldatia.game.dorbeno.MainActivity;

import app.games.client.EventIncrementer;
import app.work.DataAccessHelper;
import app.dorbeno.callbacks.PuzzleLevel;
import app.dorbeno.callbacks.TileInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.locks.Lock;

public final class TaskRunnable implements Runnable {
	public final int taskId;
	public final Object target;

	public TaskRunnable(int taskId_1, Object object) {
		super();
		taskId = taskId_1;
		target = object;
	}

	/**
	 * Takes the pending value and resets the slot to sentinel k under lock a, so a later post from
	 * any thread starts from an empty slot. It then applies the value as a set that is allowed
	 * only on the main thread.
	 */
	private final void dispatchPendingValue() {
		Object newValue;
		synchronized (((androidx.lifecycle.o_2) this.target).a) {
			newValue = ((androidx.lifecycle.o_2) this.target).f;
			((androidx.lifecycle.o_2) this.target).f = androidx.lifecycle.o_2.k;
		}
		final androidx.lifecycle.o_2 _this = (androidx.lifecycle.o_2) this.target;
		_this.getClass();
		app.arch.MainThreadTasks.get().delegate.getClass();
		// Throws if run from any thread other than the main looper's thread.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			throw new IllegalStateException(
				app.support.Strings.concat("Cannot invoke ", "setValue", " on a background thread"));
		}
		// Counter g grows on every set, even when the new value equals the old one.
		_this.g++;
		_this.e_3 = newValue;
		// Flag h marks a dispatch in progress. A set made re-entrantly by an observer during
		// dispatch only raises i. The outer loop then breaks off the current pass and restarts
		// from the first observer, so every observer ends up seeing the newest value.
		if (!_this.h) {
			_this.h = true;
			do {
				_this.i = false;
				final app.collection.IterableMap observers = _this.b;
				observers.getClass();
				final app.collection.AddingIterator it1 = new app.collection.AddingIterator(observers);
				// The iterator is registered in the map's iterators table before it is used.
				observers.iterators.put(it1, Boolean.FALSE);
				while (it1.hasNext()) {
					final Map.Entry entry = (Map.Entry) it1.next();
					_this.a((androidx.lifecycle.n_2) entry.getValue());
					if (_this.i) {
						break;
					}
				}
			} while (_this.i);
			_this.h = false;
			return;
		}
		_this.i = true;
	}

	/**
	 * Clearing flushing and calling flushPendingEvents both happen while holding lock, so they
	 * cannot interleave with other code synchronized on the same lock.
	 */
	private final void resetPendingFlag() {
		final EventIncrementer this_1 = (EventIncrementer) this.target;
		synchronized (this_1.lock) {
			this_1.flushing = false;
			this_1.flushPendingEvents();
		}
	}

	/**
	 * Does nothing when no listener is attached; the listener is read and released under the
	 * handler's lock.
	 */
	private final void releaseSession() {
		final app.async.CompletionHandler handler = (app.async.CompletionHandler) this.target;
		synchronized (handler.lock) {
			final app.async.SessionListener listener = (app.async.SessionListener) handler.listener;
			if (listener != null) {
				listener.session.release();
			}
		}
	}

	/**
	 * Collects column 0 of every row flagged invalidated = 1. The cursor is closed on both the
	 * normal and the failing path, and closeFinally rethrows the original error. A non-empty
	 * result then runs cleanupStatement, which must already exist or an IllegalStateException is
	 * thrown. The default branch calls this inside one transaction, so the read and the cleanup
	 * commit together.
	 */
	public kotlin.collections.builders.SetBuilder queryInvalidatedTableIds() {
		final app.room.ChangeTracker _this = (app.room.ChangeTracker) this.target;
		final kotlin.collections.builders.SetBuilder tableIds = new kotlin.collections.builders.SetBuilder();
		final Cursor cursor = _this.database.query(new app.support.SqlQuery(
			"SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
		try {
			while (cursor.moveToNext()) {
				tableIds.add(Integer.valueOf(cursor.getInt(0)));
			}
		} catch (final Throwable e) {
			try {
				throw e;
			} finally {
				kotlin.io.CloseableKt.closeFinally(cursor, e);
			}
		}
		kotlin.io.CloseableKt.closeFinally(cursor, null);
		tableIds.build();
		// An empty set skips the cleanup statement and returns at once.
		if (!tableIds.isEmpty()) {
			if (_this.cleanupStatement == null) {
				throw new IllegalStateException(
					"Required value was null.".toString());
			}
			app.sqlite.SqlStatement h = _this.cleanupStatement;
			if (h == null) {
				throw new IllegalArgumentException(
					"Required value was null.".toString());
			}
			h.executeUpdate();
		}
		return tableIds;
	}

	@Override
	public final void run() {
		switch (taskId) {
		case 0:
			((ApiConnection) target).onConnected();
			break;
		case 1: {
			// Here target is a Holder whose value is an ApiConnection.
			final app.api.ApiClient client = ((ApiConnection) ((Holder) target).value).client;
			client.disconnect(client.getClass().getName()
				.concat(" disconnecting because it was signed out."));
			break;
		}
		case 2:
			((ConnectionHandler) target).callback.onConnectionFailed(new app.common.ConnectionStatus(4));
			break;
		case 3: {
			final PlayGamesAppShortcutsActivity _this = (PlayGamesAppShortcutsActivity) target;
			_this.startActivityForResult(_this.j, 1005000001);
			_this.finish();
			// The process is terminated right after finish, so nothing after this call runs.
			System.exit(0);
			break;
		}
		case 4: {
			final app.shortcuts.ShortcutSync sync = (app.shortcuts.ShortcutSync) target;
			final ShortcutManager shortcutManager = sync.context
				.getSystemService(ShortcutManager.class);
			// If the ShortcutManager service is unavailable, nothing is synced.
			if (shortcutManager != null) {
				final app.shortcuts.AccountInfo account = app.work.Utils.findAccount(sync.context);
				final app.base.IdSet dynamicIds = app.shortcuts.ShortcutSync.collectIds(shortcutManager.getDynamicShortcuts());
				final app.base.IdSet pinnedIds = app.shortcuts.ShortcutSync.collectIds(shortcutManager.getPinnedShortcuts());
				final app.base.ImmediateExecutor executor = app.base.ImmediateExecutor.INSTANCE;
				final app.async.PendingResult result;
				// When an account with a positive count is found, a remote call with method key
				// 6744, requiring the games feature and with autoResolve off, computes the diff
				// from both ID sets. Otherwise a completed result is built locally from the
				// filtered IDs, with EMPTY in the second and fourth positions.
				if (account != null && account.count > 0) {
					final Object api = app.shortcuts.ShortcutClient.API;
					final app.api.ClientOptions options = app.api.ClientOptionDefaults.NONE;
					final app.api.ClientSettings settings = app.api.ClientSettings.DEFAULT;
					final Context context = sync.context;
					final DataAccessHelper clientApi = app.shortcuts.ShortcutClient.API;
					final app.shortcuts.ShortcutClient shortcutClient = new app.shortcuts.ShortcutClient(context, null, clientApi, options, settings);
					final CallBuilder builder = CallBuilder.create();
					builder.methodKey = 6744;
					builder.features = new app.common.FeatureInfo[] { app.feature.GamesFeatures.FEATURE };
					builder.autoResolve = false;
					builder.body = new app.appset.AppSetTask(shortcutClient, account, dynamicIds,
						pinnedIds);
					result = shortcutClient.doCall(0, builder.build())
						.continueWith(executor, new app.work.ShortcutContinuation(dynamicIds, pinnedIds, false));
				} else {
					final app.base.IdSet ownDynamic = app.shortcuts.ShortcutSync.filterIds(dynamicIds);
					final app.base.IdSet empty = app.base.IdSet.EMPTY;
					final app.base.IdSet ownPinned = app.shortcuts.ShortcutSync.filterIds(pinnedIds);
					result = app.results.Results.completed(
						new app.shortcuts.ShortcutDiff(ownDynamic, empty, ownPinned, empty));
				}
				// Both paths deliver to the same listener on the immediate executor, and that
				// listener is given shortcutManager.
				result.addListener(executor, new app.listeners.ListenerAdapter(2, shortcutManager));
			}
			break;
		}
		case 5: {
			final app.billing.ServiceConnector connector = (app.billing.ServiceConnector) this.target;
			final app.billing.ClientCore client = connector.client;
			// Resets the client state to 0, logs codes 24 and 6 with the error result, and hands
			// that same result to the connector.
			client.setState(0);
			final app.billing.ResultInfo l = app.billing.ResultCodes.ERROR_RESULT;
			client.logResult(24, 6, l);
			connector.deliverResult(l);
			break;
		}
		case 6: {
			final app.appset.AppSetTask appSetTask = (app.appset.AppSetTask) this.target;
			Context k1 = (Context) appSetTask.subject;
			final long long1 = app.appset.AppSetTask.getPreferences(k1).getLong("app_set_id_last_used_time", -1L);
			final long b2;
			// -1 means no last-used time was ever saved, so the ID never expires. Example: a last
			// use at 1000 gives a deadline of 33696001000; once the current time passes it, both
			// the ID and its timestamp are removed.
			if (long1 != -1L) {
				b2 = long1 + 33696000000L;
			} else {
				b2 = -1L;
			}
			if (b2 != -1L && System.currentTimeMillis() > b2) {
				k1 = (Context) appSetTask.subject;
				// Each removal is committed separately; a failed commit is only logged and does
				// not stop the second removal.
				if (!app.appset.AppSetTask.getPreferences(k1).edit().remove("app_set_id").commit())
					Log.e("AppSet",
						new StringBuilder(k1.getPackageName().length() + 63).append(
							"Failed to clear app set ID generated for App ")
							.append(k1.getPackageName()).toString());
				if (!k1.getSharedPreferences("app_set_id_storage", 0).edit()
					.remove("app_set_id_last_used_time").commit()) {
					Log.e("AppSet", new StringBuilder(
						k1.getPackageName().length() + 72).append(
							"Failed to clear app set ID last used time for App ")
							.append(k1.getPackageName()).toString());
				}
			}
			break;
		}
		case 7:
			// Only Exception is caught and logged; an Error thrown by the wrapped runnable
			// propagates.
			try {
				((Runnable) this.target).run();
				break;
			} catch (final Exception throwable) {
				app.work.Utils.logError("Executor",
					"Background execution failure.", (Throwable) throwable);
				break;
			}
		case 8: {
			final ConsentFailure value = new ConsentFailure("Web view timed out.", 4);
			// getAndSet(null) takes the callback atomically, so it is handed out only once; if it
			// was already taken, the timeout does nothing.
			final app.consent.FailureCallback callback = (app.consent.FailureCallback) ((app.consent.FormLoader) target).pendingCallback
				.getAndSet(null);
			if (callback != null) {
				callback.onFailure(value.toError());
			}
			break;
		}
		case 9: {
			final app.dorbeno.callbacks.GameServicesCallback starter = (app.dorbeno.callbacks.GameServicesCallback) target;
			final SharedPreferences preferences = MainActivity.sharedPreferences;
			final MainActivity activity = starter.activity;
			activity.getClass();
			final app.dorbeno.callbacks.ConsentChecker consentCallback = new app.dorbeno.callbacks.ConsentChecker(activity);
			// When the consent status is already complete, no form is loaded and checkConsent runs
			// directly with null.
			if (((ConsentStatus) ((CachedProvider) app.consent.ConsentComponent.get(activity).statusProvider).get()).isComplete()) {
				consentCallback.checkConsent(null);
			} else {
				final app.consent.FormSource formSource = (app.consent.FormSource) ((CachedProvider) app.consent.ConsentComponent.get(activity).loaderProvider).get();
				app.consent.ThreadChecks.checkMain();
				final app.work.FormLoadedListener loadedListener = new app.work.FormLoadedListener(activity, consentCallback);
				final app.listeners.ListenerAdapter failureListener = new app.listeners.ListenerAdapter(5, consentCallback);
				formSource.getClass();
				app.consent.ThreadChecks.checkMain();
				final app.consent.FormConfig formConfig = (app.consent.FormConfig) formSource.currentForm.get();
				// With no current form configuration, the failure listener receives code 3 and no
				// loader is built.
				if (formConfig == null) {
					failureListener.onFailure(new ConsentFailure("No available form can be built.", 3).toError());
				} else {
					final app.consent.FormFactory formFactory = (app.consent.FormFactory) formSource.factoryProvider.get();
					formFactory.getClass();
					final app.consent.ConsentComponent component = formFactory.component;
					final InstanceProvider appProvider = (InstanceProvider) component.appProvider;
					final CachedProvider adapterProvider = CachedProvider.of(new app.consent.ProviderAdapter(appProvider, 1));
					final InstanceProvider configProvider = new InstanceProvider(formConfig);
					// The holder is passed to the first composite while still empty and filled
					// afterwards. The check below throws if it already holds a value, so it is
					// assigned exactly once.
					final Holder holder = new Holder();
					final InstanceProvider appProvider2 = (InstanceProvider) component.appProvider;
					final CachedProvider infoProvider = (CachedProvider) component.infoProvider;
					final app.appset.AppSetTask appSet = (app.appset.AppSetTask) component.appSet;
					final CachedProvider mainProvider = (CachedProvider) component.mainProvider;
					final app.inject.CompositeProvider composite = new app.inject.CompositeProvider(appProvider2, adapterProvider,
						infoProvider, appSet, holder, mainProvider, 2);
					final DataAccessHelper helper = new DataAccessHelper(5, adapterProvider, composite);
					final CachedProvider backgroundProvider = (CachedProvider) component.backgroundProvider;
					final CachedProvider loaderProvider = CachedProvider.of(new app.inject.CompositeProvider(appProvider2,
						backgroundProvider, adapterProvider, mainProvider, configProvider, helper, 1));
					if ((CachedProvider) holder.value != null) {
						throw new IllegalStateException();
					}
					holder.value = loaderProvider;
					((app.consent.FormLoader) holder.get()).load(loadedListener, failureListener);
				}
			}
			break;
		}
		case 10:
			try {
				androidx.activity.d.d((androidx.activity.d) this.target);
			} catch (final IllegalStateException ex_48) {
				// Only an IllegalStateException with exactly this message is swallowed; any other
				// is rethrown.
				if (!TextUtils.equals(ex_48.getMessage(),
					"Can not perform this action after onSaveInstanceState")) {
					throw ex_48;
				}
			}
			break;
		case 11:
			((androidx.fragment.app.c_2) this.target).n.onDismiss(null);
			break;
		case 12:
			((app.work.Job) this.target).execute();
			throw null;
		case 13:
			dispatchPendingValue();
			break;
		case 14:
			resetPendingFlag();
			break;
		case 15:
			releaseSession();
			break;
		case 16: {
			// Reports failure code 1 through zze. A RemoteException is logged, not rethrown, and
			// case 17 does the same for a different owner.
			final zzbk j = ((app.ads.AdLoaderHolder) this.target).loader.j;
			if (j != null) {
				try {
					j.zze(1);
				} catch (final RemoteException throwable_5) {
					zzo.zzk("Could not notify onAdFailedToLoad event.",
						(Throwable) throwable_5);
				}
			}
			break;
		}
		case 17: {
			final zzbk j_3 = ((zzfg) this.target).j;
			if (j_3 != null) {
				try {
					j_3.zze(1);
				} catch (final RemoteException throwable_6) {
					zzo.zzk("Could not notify onAdFailedToLoad event.",
						(Throwable) throwable_6);
				}
			}
			break;
		}
		case 18: {
			Thread.currentThread();
			final zzb zzb = (zzb) this.target;
			zzb.getClass();
			zzb.zza();
			break;
		}
		case 19: {
			final app.dorbeno.callbacks.ActivityTimerTask _this_3 = (app.dorbeno.callbacks.ActivityTimerTask) this.target;
			final DemoActivity demoActivity = (DemoActivity) _this_3.activity;
			final PuzzleLevel level = demoActivity.level;
			// Chooses the piece that is not highlighted and has the smallest originX * pieceCount
			// + originY. Example: with pieceCount 4, origin (1,2) scores 6 and beats origin (2,0),
			// which scores 8. Ties keep the earlier index.
			int nextIndex = -1;
			int lowest = 10000;
			int index = 0;
			// The loop body runs at most once: it either breaks with a chosen piece or ends the
			// demo and returns.
			while (true) {
				final int size = level.pieces.size();
				while (index < size) {
					final TileInfo tile = level.getPiece(index);
					if (!tile.highlighted) {
						final int columns = level.pieceCount;
						final int order = tile.originX * columns + tile.originY;
						if (order < lowest) {
							nextIndex = index;
							lowest = order;
						}
					}
					++index;
				}
				if (nextIndex != -1) {
					break;
				}
				// No unhighlighted piece is left, so the timer task is cancelled and the demo
				// stops before the board is checked.
				_this_3.cancel();
				demoActivity.stopDemo();
				final Bitmap bitmap = demoActivity.captureBoard(true);
				int darkPixels = 0;
				for (int px = 0; px < bitmap.getWidth(); ++px) {
					for (int py = 0; py < bitmap.getHeight(); ++py) {
						// Counts pixels of exactly this color and stops scanning on the 21st; in
						// that case no solved animation is started.
						if (bitmap.getPixel(px, py) == -15658735 && ++darkPixels > 20) {
							return;
						}
					}
				}
				// The board is captured again with false, and the solved animation is posted after
				// a 500 ms delay.
				demoActivity.boardImage = demoActivity.captureBoard(false);
				final Animation loadAnimation = AnimationUtils
					.loadAnimation(demoActivity.context, R.anim.solved);
				loadAnimation
					.setAnimationListener((Animation.AnimationListener) new app.dorbeno.callbacks.DemoAnimationListener(
						demoActivity));
				new Handler().postDelayed((Runnable) new runnables.DelayedRunnable(27, demoActivity,
					loadAnimation), 500L);
				return;
			}
			final TileInfo nextTile = demoActivity.level.getPiece(nextIndex);
			final int oldX = nextTile.spanX;
			final int oldY = nextTile.spanY;
			// The piece's target is the board origin plus its pivot. The translation starts at the
			// old position minus the new one and ends at 0, so the view slides from the old spot
			// over 1000 ms. Example: an old x of 300 and a new x of 100 start the animation at
			// offset 200.
			nextTile.spanX = demoActivity.boardLeft + nextTile.pivotX;
			nextTile.spanY = demoActivity.boardTop + nextTile.pivotY;
			final TranslateAnimation translateAnimation = new TranslateAnimation(0,
				(float) (oldX - nextTile.spanX), 0, 0.0f, 0, (float) (oldY - nextTile.spanY), 0, 0.0f);
			translateAnimation.setInterpolator(new DecelerateInterpolator());
			translateAnimation.setDuration(1000L);
			translateAnimation.setAnimationListener((Animation.AnimationListener) new app.dorbeno.callbacks.PieceAnimationListener(demoActivity,
				nextTile));
			demoActivity.gameView.highlightedId = nextIndex;
			demoActivity.gameView.invalidate();
			final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) demoActivity.movingPiece
				.getLayoutParams();
			final int width = nextTile.bounds.width();
			final int height = nextTile.bounds.height();
			layoutParams.width = width;
			layoutParams.height = height;
			layoutParams.leftMargin = nextTile.spanX;
			// topOffset is added only to the view's margin, not to spanY.
			layoutParams.topMargin = nextTile.spanY + demoActivity.topOffset;
			demoActivity.movingPiece.setLayoutParams(layoutParams);
			demoActivity.movingPiece.setImageBitmap(
				demoActivity.gameView.getPieceView(nextIndex).bitmap);
			DemoActivity.showViews(demoActivity.movingPiece);
			demoActivity.movingPiece.startAnimation((Animation) translateAnimation);
			break;
		}
		case 20: {
			final InstantActivity instantActivity = (InstantActivity) ((app.dorbeno.callbacks.ActivityTimerTask) this.target).activity;
			// Shows the remaining seconds as minutes and seconds; for example, 125 becomes 02:05.
			instantActivity.timerText
				.setText((CharSequence) String.format("%02d:%02d", new Object[] {
			instantActivity.remainingTime / 60L, instantActivity.remainingTime % 60L }));
			// The hint is shown only when exactly 10 has elapsed. Because of the else-if, if the
			// time also runs out on that same tick, the timeout is handled on a later tick.
			if (instantActivity.elapsedTime == 10L) {
				instantActivity.messageText.setText(R.string.instant_hint_tip);
				instantActivity.hintButton.clearAnimation();
				final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
				alphaAnimation.setDuration(500L);
				alphaAnimation.setInterpolator(new LinearInterpolator());
				alphaAnimation.setRepeatCount(Animation.INFINITE);
				alphaAnimation.setRepeatMode(2);
				instantActivity.hintButton.startAnimation(alphaAnimation);
			} else if (instantActivity.remainingTime <= 0L) {
				// On timeout, the timer is cancelled and cleared and the elapsed count is reset
				// before the dialog is shown with false.
				final Timer timer = instantActivity.timer;
				if (timer != null) {
					timer.cancel();
				}
				instantActivity.timer = null;
				instantActivity.elapsedTime = 0L;
				instantActivity.showDialog(false);
			}
			break;
		}
		case 21:
			InstantActivity.resetTimer(((app.dorbeno.callbacks.InstantDialogListener) this.target).activity);
			break;
		case 22: {
			final MainActivity mainActivity = (MainActivity) this.target;
			final View blinkView = mainActivity.hintButton;
			mainActivity.getClass();
			blinkView.clearAnimation();
			// Alpha goes from 1 to 0.3 over 500 ms, repeating forever; repeat mode 2 reverses each
			// cycle, so the button pulses.
			final AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.3f);
			alphaAnimation2.setDuration(500L);
			alphaAnimation2.setInterpolator(new LinearInterpolator());
			alphaAnimation2.setRepeatCount(Animation.INFINITE);
			alphaAnimation2.setRepeatMode(2);
			blinkView.startAnimation(alphaAnimation2);
			break;
		}
		default: {
			// The read lock is held across the checks and the query, so code that takes the
			// matching write lock waits until this pass finishes.
			final Lock readLock = ((app.room.ChangeTracker) target).database.closeLock.readLock();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(readLock,
				"readWriteLock.readLock()");
			readLock.lock();
			Set queryInvalidatedTableIds = null;
			try {
				// Runs only if the tracker initializes, the pending flag is switched from true to
				// false, and no transaction is already open. The compareAndSet consumes the flag,
				// so concurrent runs perform one pass. An early return still unlocks in finally.
				if (((app.room.ChangeTracker) target).ensureInitialized()
					&& ((app.room.ChangeTracker) target).pendingRefresh.compareAndSet(true, false)
					&& !((app.room.ChangeTracker) target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
					final app.sqlite.SqlDatabase db = ((app.room.ChangeTracker) target).database.getOpenHelper().getWritableDatabase();
					db.beginTransaction();
					try {
						queryInvalidatedTableIds = queryInvalidatedTableIds();
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
				} else {
					return;
				}
			} catch (final IllegalStateException ex_54) {
				Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?",
					(Throwable) ex_54);
				queryInvalidatedTableIds = kotlin.collections.EmptySet.INSTANCE;
			} catch (final SQLiteException ex_55) {
				Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?",
					(Throwable) ex_55);
				queryInvalidatedTableIds = kotlin.collections.EmptySet.INSTANCE;
			} finally {
				readLock.unlock();
				((app.room.ChangeTracker) target)
					.getClass();
			}
			final Set set = queryInvalidatedTableIds;
			// Each observer receives the full set of invalidated table IDs while the observers
			// lock is held.
			if (!set.isEmpty()) {
				final app.room.ChangeTracker _this_4 = (app.room.ChangeTracker) this.target;
				synchronized (_this_4.observers) {
					final Iterator iterator = _this_4.observers.iterator();
					while (true) {
						if (!((app.collection.EntryIterator) iterator)
							.hasNext()) {
							return;
						}
						final Map.Entry entry = (Map.Entry) ((app.collection.EntryIterator) iterator).next();
						final app.room.ObserverEntry observer = (app.room.ObserverEntry) entry.getValue();
						observer.notifyTables(set);
					}
				}
			}
			return;
		}
		}
	}
}
