// Stand-in for PaperDB: the entry point to the key-value book kept under the app's files dir.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static final String DEFAULT_BOOK = "io.paperdb";

    private static Context context;
    private static Book defaultBook;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized Book book() {
        if (context == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        if (defaultBook == null) {
            defaultBook = new Book(new File(context.getFilesDir(), DEFAULT_BOOK));
        }
        return defaultBook;
    }
}
