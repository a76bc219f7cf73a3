/*
 * Produces the q6.f_2 config that JobSchedulerFactory consumes. TokenCipher.createConfig builds it
 * from a t6.a_2 value, the same type JobSchedulerFactory takes as its clock.
 */
package app.transport;

import l6.b_2;

import vb.a_2;

public final class SchedulerConfigFactory implements b_2<q6.f_2> {
    private final a_2<t6.a_2> configProvider;

    public SchedulerConfigFactory(a_2<t6.a_2> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public q6.f_2 get() {
        // Resolves the provider on every call and rebuilds the config through provideConfig.
        return provideConfig(configProvider.get());
    }

    public static SchedulerConfigFactory create(a_2<t6.a_2> configProvider) {
        return new SchedulerConfigFactory(configProvider);
    }

    public static q6.f_2 provideConfig(t6.a_2 config) {
        return l6.d_2.c(TokenCipher.createConfig(config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
