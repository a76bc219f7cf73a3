package app.di;

import app.api.ApiHeader;
import javax.inject.Provider;

/**
 * Wraps the session's ApiHeader.Info (from SessionArgsFactory) into the ApiHeader that AppApiHelper
 * sends with each request.
 */
public final class ApiHeaderFactory implements Provider<ApiHeader> {
  private final Provider<ApiHeader.Info> infoProvider;

  public ApiHeaderFactory(Provider<ApiHeader.Info> infoProvider) {
    this.infoProvider = infoProvider;
  }

  public static ApiHeaderFactory create(Provider<ApiHeader.Info> infoProvider) {
    return new ApiHeaderFactory(infoProvider);
  }

  public static ApiHeader newInstance(ApiHeader.Info info) {
    return new ApiHeader(info);
  }

  @Override
  public ApiHeader get() {
    return newInstance(infoProvider.get());
  }
}
