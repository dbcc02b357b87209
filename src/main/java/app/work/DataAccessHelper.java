/*
 * One class serving several unrelated roles, picked by the constructor and recorded in kind. The
 * roles are a dependency-table reader over a WorkDatabase, a name=value string builder, a
 * best-score display callback, a URL-load failure handler, a billing event logger and dependency
 * providers. The shared target and delegate fields hold different types per role. Each method
 * casts them to the types its role expects, so calling a method on an instance built for another
 * role fails with ClassCastException.
 */
package app.work;

import billinglog.LogSink;
import billinglog.LogTarget;

import checks.Preconditions;

import inject.Component;
import inject.Config;
import inject.Dependency;
import inject.HandlerComponent;
import inject.Handlers;
import inject.InstanceHolder;
import inject.NullChecks;
import inject.Provider;
import inject.ProviderHandle;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import backend.Endpoints;
import callbacks.Callback;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.ads.c4;
import com.google.android.gms.internal.ads.e4;
import com.google.android.gms.internal.play_billing.N1_2;
import com.google.android.gms.internal.play_billing.P1_2;
import com.google.android.gms.internal.play_billing.T1_2;
import com.google.android.gms.internal.play_billing.X1;
import com.google.android.gms.internal.play_billing.d2;
import com.google.android.gms.internal.play_billing.e2;
import com.google.android.gms.internal.play_billing.h2;
import com.google.android.gms.internal.play_billing.i2;
import com.google.android.gms.internal.play_billing.o0_2;
import com.meldatia.game.dorbeno.MainActivity;
import com.meldatia.game.dorbeno.R;

import delivery.Pipe;
import encoding.WireFormat;
import flowsupport.FlowSupport;
import games.LoadResult;
import games.ScoreRecord;
import leaderboard.ScoreBuffer;
import loading.LoadCallback;
import providers.InstanceSupplier;
import room.SqlQuery;
import scheduling.ConfigSupplier;
import scheduling.Scheduler;
import scheduling.SchedulerConfig;
import tasks.SuccessListener;
import text.Strings;
import transform.Transformer;
import transport.DependencyModule;
import transport.Destination;
import transport.TransportHub;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class DataAccessHelper implements LogTarget, Provider, InstanceSupplier, c4, SuccessListener {
    // selects the role of this instance in toString() and provide()
    public final int kind;
    /**
     * Role-dependent collaborator, such as a DependencyInserter, a parameter owner, a Callback, a
     * LogSink, the MainActivity, a LoadCallback or a provider, depending on the constructor used.
     */
    public final Object delegate;
    public Object target;

    /**
     * General constructor for roles whose kind and fields come from the caller, such as kind 5
     * used by provide() or the URL-load handler behind b(e4). The caller must pass objects
     * matching the casts of the methods it will call.
     */
    public DataAccessHelper(int kind, Object target, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * Kind 0: target is the database read by getDependentWorkIds, and delegate pairs the same
     * database with a DependencyInserter.
     */
    public DataAccessHelper(WorkDatabase_Impl database) {
        this.kind = 0;
        this.target = database;
        this.delegate = new DependencyInserter(database, 0);
    }

    /**
     * Kind 3: target starts as an empty AtomicReference and delegate keeps the callback.
     */
    public DataAccessHelper(Callback callback) {
        this.kind = 3;
        this.delegate = callback;
        this.target = new AtomicReference();
    }

    /**
     * Valid only for kind 2, where target is the ArrayList read by toString. String.valueOf turns
     * a null value into the text null, and entries keep insertion order, duplicates included.
     */
    public void addParam(String name, Object value) {
        ((ArrayList) this.target).add(Strings.concat(name, "=", String.valueOf(value)));
    }

    /**
     * Kind 2: a null owner is rejected before storing because toString later reads its class name;
     * the entry list starts empty.
     */
    public DataAccessHelper(Object obj) {
        this.kind = 2;
        Preconditions.checkNotNull(obj);
        this.delegate = obj;
        this.target = new ArrayList();
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals str, in cursor
     * order; no match gives an empty list.
     */
    public final ArrayList getDependentWorkIds(String str) {
        // One placeholder, so the query is acquired for a single argument, bound at position 1
        // below.
        SqlQuery query = SqlQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        query.bindString(str, 1);
        WorkDatabase database = (WorkDatabase_Impl) this.target;
        database.b();
        Cursor cursor = database.m(query);
        try {
            // Presized from getCount so the loop never has to grow the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final String toString() {
        // For kind 2, joins the collected entries as Owner{e1, e2}, using the delegate's simple
        // class name; with no entries it gives Owner{}. Other kinds fall back to Object.toString.
        switch (this.kind) {
            case 2: {
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.delegate.getClass().getSimpleName());
                sb.append('{');
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) arrayList.get(i));
                    // Separator only between entries: with size 3, i = 0 and 1 append it and i = 2
                    // does not.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int count = ((ScoreBuffer) ((LoadResult) obj).result.buffer).count();
        if (count > 0) {
            DataHolder dataHolder = ((ScoreBuffer) ((LoadResult) obj).result.buffer).holder;
            Preconditions.checkNotNull(dataHolder);
            Preconditions.checkState(dataHolder.q > 0);
            int windowIndex = dataHolder.d0(0);
            new ScoreRecord(dataHolder, 0);
            dataHolder.e0("raw_score", 0);
            // The score is read as a long from row 0, using the column index looked up by the name
            // raw_score.
            long score = dataHolder.m[windowIndex].getLong(0, dataHolder.l.getInt("raw_score"));
            if (score > 0 && score >= ((Integer) this.target).intValue()) {
                MainActivity mainActivity = (MainActivity) this.delegate;
                // The boxed score fills the format argument of the best_score resource string.
                mainActivity.scoreText.setText(String.format(mainActivity.getString(R.string.best_score), new Object[]{Long.valueOf(score)}));
            }
        }
    }

    @Override
    public final void b(e4 error) {
        String details = error.toString();
        zzo.zzj("Failed to load URL: " + ((String) this.target) + "\n" + details);
        ((LoadCallback) this.delegate).complete(null);
    }

    /**
     * Kind 4 billing logger: delegate is a LogSink and target is the X1 header stamped into every
     * logged e2. The sink gets a transport only when the primary endpoint's factory supports the
     * proto encoding. Otherwise, or if any setup step throws, the sink is marked disabled and the
     * constructor returns normally.
     */
    public DataAccessHelper(Context context, X1 logHeader) {
        this.kind = 4;
        LogSink sink = new LogSink(0);
        this.delegate = sink;
        this.target = logHeader;
        try {
            TransportHub.init(context);
            Pipe factory = TransportHub.get().newFactory(Endpoints.PRIMARY);
            WireFormat format = new WireFormat("proto");
            Transformer transformer = new Transformer(13);
            Set set = (Set) factory.encodings;
            if (set.contains(format)) {
                sink.transport = new Pipe((Destination) factory.destination, format, transformer, (TransportHub) factory.hub);
                return;
            }
            // Caught just below, so an unsupported encoding only disables the sink instead of
            // failing construction.
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{format, set}));
        } catch (Throwable unused) {
            sink.disabled = true;
        }
    }

    /**
     * Kind 10: delegate is the activity whose score text onSuccess updates, and target is the
     * minimum score worth showing.
     */
    public DataAccessHelper(MainActivity mainActivity, Integer num) {
        this.kind = 10;
        this.delegate = mainActivity;
        this.target = num;
    }

    /**
     * Kind 1: delegate keeps the string and target the FlowSupport.
     */
    public DataAccessHelper(String str, FlowSupport support, Transformer transformer) {
        this.kind = 1;
        this.delegate = str;
        this.target = support;
    }

    /**
     * Wraps a non-null setup event in an e2 stamped with the target header and logs it; null
     * events are ignored. Any Throwable while building or logging is caught and reported under the
     * BillingLogger tag, so logging never throws to the caller. The four methods below follow the
     * same steps and differ only in the e2 setter used.
     */
    public final void logSetupEvent(i2 event) {
        if (event != null) {
            try {
                d2 builder = e2.t();
                builder.e((X1) this.target);
                builder.d();
                e2.s((e2) builder.k, event);
                ((LogSink) this.delegate).log((e2) builder.b());
            } catch (Throwable th) {
                o0_2.g("BillingLogger", "Unable to log.", th);
            }
        }
    }

    public final void logPurchaseHistory(N1_2 event) {
        if (event != null) {
            try {
                d2 builder = e2.t();
                builder.e((X1) this.target);
                builder.d();
                e2.n((e2) builder.k, event);
                ((LogSink) this.delegate).log((e2) builder.b());
            } catch (Throwable th) {
                o0_2.g("BillingLogger", "Unable to log.", th);
            }
        }
    }

    public final void logPurchaseRecord(P1_2 event) {
        if (event != null) {
            try {
                d2 builder = e2.t();
                builder.e((X1) this.target);
                builder.d();
                e2.o((e2) builder.k, event);
                ((LogSink) this.delegate).log((e2) builder.b());
            } catch (Throwable th) {
                o0_2.g("BillingLogger", "Unable to log.", th);
            }
        }
    }

    /**
     * Unlike the three methods above, there is no null check: the event goes straight to e2.p.
     */
    public final void logBillingEvent(T1_2 event) {
        try {
            LogSink sink = (LogSink) this.delegate;
            d2 builder = e2.t();
            builder.e((X1) this.target);
            builder.d();
            e2.p((e2) builder.k, event);
            sink.log((e2) builder.b());
        } catch (Throwable th) {
            o0_2.g("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Also has no null check; the event goes straight to e2.r, and failures are caught the same
     * way.
     */
    public final void logSettingsEvent(h2 event) {
        try {
            LogSink sink = (LogSink) this.delegate;
            d2 builder = e2.t();
            builder.e((X1) this.target);
            builder.d();
            e2.r((e2) builder.k, event);
            sink.log((e2) builder.b());
        } catch (Throwable th) {
            o0_2.g("BillingLogger", "Unable to log.", th);
        }
    }

    @Override
    public final Object provide() {
        // Kind 5 builds a new HandlerComponent on each call from the component the target handle
        // provides, the Handlers.MAIN handler and the delegate module's dependency. Every other
        // kind goes to createAppBinding, which expects an InstanceHolder target and a
        // ProviderHandle delegate.
        switch (this.kind) {
            case 5: {
                Component component = (Component) ((ProviderHandle) this.target).provide();
                Handler handler = Handlers.MAIN;
                NullChecks.requireNonNull(handler);
                Dependency dependency = ((DependencyModule) this.delegate).dependency();
                return new HandlerComponent(component, handler, dependency);
            }
            default:
                return createAppBinding();
        }
    }

    @Override
    public final Object get() {
        Context context = (Context) ((InstanceHolder) this.target).instance;
        Object obj = ((ConfigSupplier) this.delegate).get();
        return new Scheduler(context, (SchedulerConfig) obj);
    }

    /**
     * Pairs the Application in the target holder with the Config the delegate handle provides;
     * provide() calls it for every kind except 5.
     */
    public AppBinding createAppBinding() {
        Application application = (Application) ((InstanceHolder) this.target).instance;
        Config config = (Config) ((ProviderHandle) this.delegate).provide();
        return new AppBinding(application, config);
    }
}
