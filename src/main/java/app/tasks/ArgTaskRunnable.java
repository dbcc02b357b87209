/*
 * Runs one of seven int-parameterized actions, chosen by taskId, against target, so that one
 * Runnable class can be posted for several different owners. Each branch casts target to the type
 * that branch expects, so a mismatched taskId and target pair fails with ClassCastException when
 * run. Branch 1 submits a new instance of itself with an incremented argument, which forms a
 * bounded retry chain.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.Cn;
import com.google.android.gms.internal.ads.H5;
import com.google.android.gms.internal.ads.Jf;
import com.google.android.gms.internal.ads.NH;
import com.google.android.gms.internal.ads.Of;
import com.google.android.gms.internal.ads.R4;
import com.google.android.gms.internal.ads.Ug;
import com.google.android.gms.internal.ads.VG;
import com.google.android.gms.internal.ads.Xl;
import com.google.android.gms.internal.ads.bg;
import com.google.android.gms.internal.ads.eH;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.y8;

import java.util.concurrent.Future;

public final class ArgTaskRunnable implements Runnable {
	/**
	 * Selects the branch in run; any value above 5 reaches the default branch.
	 */
	public final int taskId;

	public final Object target;
	public final int argument;

	public ArgTaskRunnable(int argument_1, int taskId_1, Object object) {
		super();
		taskId = taskId_1;
		target = object;
		argument = argument_1;
	}

	@Override
	final public void run() {
		int count = 0;
		switch (taskId) {
		case 0:
			((ApiConnection) target).onSuspended(argument);
			break;
		case 1:
			final int argument_1 = argument;
			final H5 h5 = (H5) target;
			// Argument is both the attempt number and the delay in seconds: attempt 2 sleeps 2000
			// ms, and attempt 0 runs at once. An interrupt is ignored, and the attempt then goes
			// ahead early.
			if (argument_1 > 0) {
				try {
					Thread.sleep(argument_1 * 1000);
				} catch (final InterruptedException unused) {}
			}
			R4 databaseProvider = null;
			try {
				final Context applicationContext = h5.a;
				final PackageInfo packageInfo = applicationContext.getPackageManager()
					.getPackageInfo(applicationContext.getPackageName(), 0);
				databaseProvider = uv.b(applicationContext, applicationContext.getPackageName(),
					Integer.toString(packageInfo.versionCode));
			} catch (final Throwable unused_2) {
				databaseProvider = null;
			}
			H5 h5_2 = (H5) target;
			// The result is stored even when it is null, replacing the previous value.
			h5_2.h = databaseProvider;
			count = argument;
			// Retries happen only while count < 4. Starting from 0, attempts 0 to 3 may each
			// schedule the next, and attempt 4 never reschedules, so the total sleep is at most
			// 1+2+3+4 = 10 seconds.
			if (count < 4 && (databaseProvider == null || !databaseProvider.e0()
				|| databaseProvider.p0()
					.equals("0000000000000000000000000000000000000000000000000000000000000000")
				|| !databaseProvider.f0() || !databaseProvider.o0().C()
				|| databaseProvider.o0().y() == -2L)) {
				count++;
				final H5 h5_3 = h5_2;
				// A new attempt is submitted to b only while flag l on the target is set.
				if (h5_3.l) {
					final Future submit = h5_3.b
						.submit((Runnable) new ArgTaskRunnable(count, 1, h5_3));
					if (count == 0) {
						h5_3.i = submit;
					}
				}
			}
			return;
		case 2:
			final Cn d = ((y8) target).d;
			if (d != null) {
				final Xl a = d.a();
				a.o("action", "cct_nav");
				// The argument is sent as the decimal string value of cct_navs.
				a.o("cct_navs", String.valueOf(argument));
				a.z();
			}
			break;
		case 3:
			final Of z = ((Jf) target).z;
			if (z != null) {
				z.onWindowVisibilityChanged(argument);
			}
			break;
		case 4:
			final Of p2 = ((bg) target).p;
			if (p2 != null) {
				p2.onWindowVisibilityChanged(argument);
			}
			break;
		case 5:
			((Ug) target).b.onAudioFocusChange(argument);
			break;
		default:
			final eH eh = (eH) target;
			final int k = eh.j[argument].a.k;
			final NH d2 = eh.D;
			d2.i(d2.l(), 1033, new VG(23));
			break;
		}
	}

	/**
	 * Fixes taskId at 6, so run takes the default branch, which indexes eh.j with trackNumber;
	 * trackNumber must therefore be a valid index into that array.
	 */
	public ArgTaskRunnable(eH eh, int trackNumber, boolean isSkipping) {
		super();
		taskId = 6;
		target = eh;
		argument = trackNumber;
	}
}
