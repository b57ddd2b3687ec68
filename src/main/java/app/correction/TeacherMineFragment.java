package app.correction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.event.UserInfoEvent;
import com.college.examination.phone.teacher.entity.TeacherInfoEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.image.ImageLoader;
import app.utils.AppUtils;
import preview.ImagePreviewHelper;
import home.TeacherInfoPresenter;
import mine.TeacherMineView;
import util.ViewFinder;
import binding.MineBinding;
import binding.MineMenuBinding;

/**
 * 教师个人中心
 */
public class TeacherMineFragment extends BaseFragment<TeacherInfoPresenter, MineBinding> implements View.OnClickListener, TeacherMineView {

	/**
	 * Set by showTeacherInfo and used for the avatar preview. It is null until info has arrived.
	 */
	public String avatarUrl;
	public long userId;

	@Override
	public TeacherInfoPresenter createPresenter() {
		return new TeacherInfoPresenter(this);
	}

	@Override
	public void onMessageEvent(Object event) {
		if (event instanceof EmptyEntity) {
			EmptyEntity emptyEntity = (EmptyEntity) event;
			// A type 7 event reloads info for the userId saved by lazyLoad.
			if (emptyEntity.getType() == 7) {
				mPresenter.loadTeacherInfo(userId);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UserInfoEvent event) {
		// Re-reads user_id from storage instead of using the userId field.
		if (event.userRefresh == 1) {
			long currentUserId = AppUtils.getInstance().getLong("user_id");
			mPresenter.loadTeacherInfo(currentUserId);
		}
	}

	@Override
	public MineBinding getViewBinding() {
		// inflates the page and binds its views by hand, reporting the first missing one
		View root = getLayoutInflater().inflate(2131558535, null, false);
		// id tracks the last view looked up under root, and menuId the last one looked up under
		// the menu. That way each exception names the view that was actually missing.
		int id = 2131362119;
		// The menu's children are searched inside menuView, not root.
		View menuView = ViewFinder.findChildViewById(root, 2131362119);
		if (menuView != null) {
			int menuId = 2131362181;
			AppCompatImageView unreadDot = (AppCompatImageView) ViewFinder.findChildViewById(menuView, 2131362181);
			if (unreadDot != null) {
				// The menu view is passed to TitleBarBinding both as its root and as a member.
				LinearLayout menuLayout = (LinearLayout) menuView;
				menuId = 2131362362;
				RelativeLayout messageCenterLayout = (RelativeLayout) ViewFinder.findChildViewById(menuView, 2131362362);
				if (messageCenterLayout != null) {
					menuId = 2131362365;
					RelativeLayout personalLayout = (RelativeLayout) ViewFinder.findChildViewById(menuView, 2131362365);
					if (personalLayout != null) {
						menuId = 2131362371;
						RelativeLayout settingLayout = (RelativeLayout) ViewFinder.findChildViewById(menuView, 2131362371);
						if (settingLayout != null) {
							MineMenuBinding mineMenu = new MineMenuBinding(menuLayout, unreadDot, menuLayout, messageCenterLayout, personalLayout, settingLayout);
							id = 2131362194;
							AppCompatImageView avatar = (AppCompatImageView) ViewFinder.findChildViewById(root, 2131362194);
							if (avatar != null) {
								id = 2131362377;
								RelativeLayout infoLayout = (RelativeLayout) ViewFinder.findChildViewById(root, 2131362377);
								if (infoLayout != null) {
									id = 2131362605;
									TextView logoutText = (TextView) ViewFinder.findChildViewById(root, 2131362605);
									if (logoutText != null) {
										id = 2131362675;
										TextView detailText = (TextView) ViewFinder.findChildViewById(root, 2131362675);
										if (detailText != null) {
											id = 2131362680;
											TextView extraText = (TextView) ViewFinder.findChildViewById(root, 2131362680);
											if (extraText != null) {
												id = 2131362689;
												AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(root, 2131362689);
												if (titleText != null) {
													id = 2131362697;
													AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findChildViewById(root, 2131362697);
													if (subtitleText != null) {
														// The binding is stored as well as returned, so
														// initData and later callbacks can read its views.
														return binding = new MineBinding((RelativeLayout) root, mineMenu, avatar, infoLayout, logoutText, detailText, extraText, titleText, subtitleText);
													}
												}
											}
										}
									}
								}
							}
							// the menu is complete, so the missing view belongs to the page itself
							throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
						}
					}
				}
			}
			// Reached when a child of the menu is missing. menuId holds that child's ID.
			throw new NullPointerException("Missing required view with ID: ".concat(menuView.getResources().getResourceName(menuId)));
		}
		// Reached only when the menu view itself is missing, while id still holds its ID.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	@Override
	public void initData() {
		binding.avatar.setOnClickListener(this);
		binding.mineMenu.messageCenterLayout.setOnClickListener(this);
		binding.mineMenu.personalLayout.setOnClickListener(this);
		binding.mineMenu.settingLayout.setOnClickListener(this);
		binding.logoutButton.setOnClickListener(this);
	}

	@Override
	public void lazyLoad() {
		userId = AppUtils.getInstance().getLong("user_id");
		mPresenter.loadTeacherInfo(userId);
	}

	@Override
	public void showErrorMsg(String code, String msg) {

	}

	@Override
	public void showTeacherInfo(TeacherInfoEntity teacherInfoEntity) {
		// A null result leaves the views and cached info unchanged.
		if (teacherInfoEntity == null) {
			return;
		}
		ImageLoader.loadImage(getContext(), teacherInfoEntity.getUserImg(), binding.avatar);
		avatarUrl = teacherInfoEntity.getUserImg();
		binding.nameText.setText(teacherInfoEntity.getUserName());
		binding.positionText.setText(teacherInfoEntity.getPosition());
		// The dot shows only for a positive amount. INVISIBLE keeps its space in the layout.
		if (teacherInfoEntity.getAmount() > 0) {
			binding.mineMenu.unreadDot.setVisibility(View.VISIBLE);
		} else {
			binding.mineMenu.unreadDot.setVisibility(View.INVISIBLE);
		}
		// Cached under "teacherInfo" after the views are filled.
		AppUtils.kvStore.encode("teacherInfo", teacherInfoEntity);
	}

	@Override
	public void onInfoEmpty() {

	}

	@Override
	public void onClick(View v) {
		// The case values are the same resource IDs looked up in getViewBinding: the message
		// center, personal and setting layouts, the avatar, and logoutText.
		switch (v.getId()) {
			case 2131362362:
				ARouterManager.startActivity("/activity/message_center");
				break;
			case 2131362365:
				ARouterManager.startActivity("/activity/mine_personal");
				break;
			case 2131362371:
				ARouterManager.startActivity("/activity/mine_setting");
				break;
			case 2131362194:
				ImagePreviewHelper.show(getContext(), avatarUrl, false, false, 500);
				break;
			case 2131362605:
				// Clears the token and identity before opening login. Finishing the host activity
				// keeps back from returning to this page.
				AppUtils.getInstance().putValue("token", "");
				AppUtils.getInstance().putValue("identity", 0);
				ARouterManager.startActivity("/activity/login");
				getActivity().finish();
				break;
		}
	}
}
