package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.member.MemberPresenter;
import app.member.MemberPresenterImpl;
import app.member.MemberView;

public final class MemberPresenterFactory {
  /**
   * Upcasts MemberPresenterImpl via bindMemberPresenter, which returns its argument unchanged,
   * then applies Preconditions.
   */
  public static MemberPresenter<MemberView> provideMemberPresenter(ActivityModule module,
      MemberPresenterImpl<MemberView> provider) {
    return Preconditions.checkNotNull(module.bindMemberPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
