package app.di;

import app.checks.NullGuard;
import app.inject.InstanceProvider;
import app.member.MemberPresenter;
import app.member.MemberPresenterImpl;
import app.member.MemberView;

public final class MemberPresenterFactory implements InstanceProvider<MemberPresenter<MemberView>> {
  /**
   * Upcasts MemberPresenterImpl via bindMemberPresenter, which returns its argument unchanged,
   * then applies NullGuard.
   */
  public static MemberPresenter<MemberView> provideMemberPresenter(ActivityModule module,
      MemberPresenterImpl<MemberView> provider) {
    return NullGuard.checkNotNull(module.bindMemberPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
