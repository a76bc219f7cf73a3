/*
 * Supplies SharedPrefsStore instances to a javax.inject graph. get() pulls a Context and a
 * preferences file name from its two providers and passes them to provideStore, so each call
 * builds a new store. create and provideStore are static entry points that do the same without an
 * instance.
 */
package app.prefs;

import android.content.Context;

import javax.inject.Provider;

/**
 * This factory provides the ability to obtain a {@link SharedPrefsStore} object for a
 * specific preferences file.
 */
public final class SharedPrefsStoreFactory implements Provider<SharedPrefsStore> {

    private final Provider<Context> contextProvider;

    private final Provider<String> keyProvider;

    public SharedPrefsStoreFactory(
            Provider<Context> contextProvider, Provider<String> keyProvider) {
        this.contextProvider = contextProvider;
        this.keyProvider = keyProvider;
    }

    public static SharedPrefsStoreFactory create(
            Provider<Context> contextProvider, Provider<String> keyProvider) {
        return new SharedPrefsStoreFactory(contextProvider, keyProvider);
    }

    public static SharedPrefsStore provideStore(Context context, String key) {
        return new SharedPrefsStore(context, key);
    }

    @Override
    public SharedPrefsStore get() {
        // Both providers are queried on every call; nothing is cached at construction.
        return provideStore(contextProvider.get(), keyProvider.get());
    }
}
