// Stand-in for PaperDB: the entry point to the key-value book kept under the app's files dir.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static final String DEFAULT_BOOK = "io.paperdb";

    private static Context context;
    private static Book defaultBook;

    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context) {
            context = app;
            defaultBook = null;
        }
    }

    public static synchronized Book book() {
        if (context == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        if (defaultBook == null) {
            // This book uses Java serialisation, so values must be Serializable; PaperDB uses
            // Kryo.
            defaultBook = new Book(new File(context.getFilesDir(), DEFAULT_BOOK));
        }
        return defaultBook;
    }
}
