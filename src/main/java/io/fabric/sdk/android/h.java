/*
 * This abstract base class expects subclasses to supply a(), b() and e(). The four-argument a call
 * stores the context, controller, callback and id manager, and p() then hands f to the
 * controller's executor. Instances sort by class annotation: one sorts after any instance whose
 * class it lists, and annotated classes sort after unannotated ones.
 */
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;

import java.io.File;
import java.util.Collection;

public abstract class h<Result> implements Comparable {
    Context g;
    Fabric e;
    f<Result> h;
    IdManager i;
    g<Result> f = new g<>(this);
    /**
     * It is read once from the runtime class and is null when that class has no such annotation,
     * which u() tests before b(h) reads its list.
     */
    final io.fabric.sdk.android.services.concurrency.b j_3 = getClass()
            .getAnnotation(io.fabric.sdk.android.services.concurrency.b.class);

    public abstract String a();

    public abstract String b();

    protected abstract Result e();

    /**
     * Worked: if X's annotation lists Y's class, X.a(Y) is 1, and Y.a(X) is -1 unless Y also lists
     * X.
     */
    public int a(h kit) {
        if (this.b(kit)) {
            return 1;
        }
        if (kit.b(this)) {
            return -1;
        }
        if (u() && !kit.u()) {
            return 1;
        }
        if (!u() && kit.u()) {
            return -1;
        }
        return 0;
    }

    void a(Context context, Fabric initializationController, f<Result> initializationCallback, IdManager idManager) {
        this.e = initializationController;
        // r() returns this new d, built from the given context, b() and t(), not the context that
        // was passed in.
        this.g = new d(context, b(), t());
        this.h = initializationCallback;
        this.i = idManager;
    }

    final void p() {
        // The four-argument a call must run first, or e is still null and this line throws a
        // NullPointerException.
        f.a(e.getExecutorService(), new Void[]{null});
    }

    protected void a(Result result) {
    }

    protected void b(Result result) {
    }

    protected boolean b_() {
        return true;
    }

    protected IdManager q() {
        return this.i;
    }

    public Context r() {
        return this.g;
    }

    public Fabric s() {
        return this.e;
    }

    public String t() {
        // With b() returning "x" and "/" as separator, this gives ".Fabric/x".
        return ".Fabric" + File.separator + b();
    }

    @Override
    public int compareTo(Object obj) {
        return a((h) obj);
    }

    protected Collection<io.fabric.sdk.android.services.concurrency.i> v() {
        return this.f.c();
    }

    boolean b(h kit) {
        if (u()) {
            for (Class dependencyClass : this.j_3.a()) {
                // This also matches when the kit's class is a subclass or implementation of a
                // listed class.
                if (dependencyClass.isAssignableFrom(kit.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean u() {
        return this.j_3 != null;
    }
}
