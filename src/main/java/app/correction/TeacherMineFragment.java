/*
 * Teacher profile page that binds its layout by hand, loads the teacher's info through
 * TeacherInfoPresenter and routes taps to the message, personal, settings, avatar preview and
 * logout actions. lazyLoad reads the stored user id and requests the info. showTeacherInfo then
 * fills in the name, position, avatar and unread dot, and caches the entity. Two event paths
 * reload the info later: an EmptyEntity of type 7 reuses the saved userId, and a UserInfoEvent
 * reads the id from storage again. onClick depends on the view ids bound in getViewBinding and on
 * the listeners attached in initData.
 */
package app.correction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.R;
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
	 * Saved from the last loaded info so that the avatar tap can preview it; null until a load
	 * succeeds.
	 */
	public String avatarUrl;
	/**
	 * Set in lazyLoad and reused by type-7 reloads.
	 */
	public long userId;

	@Override
	public TeacherInfoPresenter createPresenter() {
		return new TeacherInfoPresenter(this);
	}

	@Override
	public void onMessageEvent(Object event) {
		if (event instanceof EmptyEntity) {
			EmptyEntity emptyEntity = (EmptyEntity) event;
			// Reloads with the id saved by lazyLoad, not a freshly read one.
			if (emptyEntity.getType() == 7) {
				mPresenter.loadTeacherInfo(userId);
			}
		}
	}

	/**
	 * EventBus delivers this overload on the main thread, whatever thread posted the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UserInfoEvent event) {
		if (event.userRefresh == 1) {
			// Reads the id again instead of using userId, so a changed stored id is picked up; the
			// userId field itself is not updated.
			long currentUserId = AppUtils.getInstance().getLong("user_id");
			mPresenter.loadTeacherInfo(currentUserId);
		}
	}

	@Override
	public MineBinding getViewBinding() {
		// inflates the page and binds its views by hand, reporting the first missing one
		View root = getLayoutInflater().inflate(R.layout.fragment_teacher_mine, null, false);
		// id tracks the page-level view being looked up and menuId the menu-level one, so each
		// throw can name the view that was missing.
		int id = R.id.mine_menu;
		View menuView = ViewFinder.findChildViewById(root, R.id.mine_menu);
		if (menuView != null) {
			int menuId = R.id.unread_dot;
			AppCompatImageView unreadDot = (AppCompatImageView) ViewFinder.findChildViewById(menuView, R.id.unread_dot);
			if (unreadDot != null) {
				// The menu view is cast to LinearLayout and fills two of the constructor slots of
				// MineMenuBinding.
				LinearLayout menuLayout = (LinearLayout) menuView;
				menuId = R.id.message_layout;
				RelativeLayout messageCenterLayout = (RelativeLayout) ViewFinder.findChildViewById(menuView, R.id.message_layout);
				if (messageCenterLayout != null) {
					menuId = R.id.personal_layout;
					RelativeLayout personalLayout = (RelativeLayout) ViewFinder.findChildViewById(menuView, R.id.personal_layout);
					if (personalLayout != null) {
						menuId = R.id.setting_layout;
						RelativeLayout settingLayout = (RelativeLayout) ViewFinder.findChildViewById(menuView, R.id.setting_layout);
						if (settingLayout != null) {
							MineMenuBinding mineMenu = new MineMenuBinding(menuLayout, unreadDot, menuLayout, messageCenterLayout, personalLayout, settingLayout);
							id = R.id.teacher_avatar;
							AppCompatImageView avatar = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.teacher_avatar);
							if (avatar != null) {
								id = R.id.teacher_info_layout;
								RelativeLayout infoLayout = (RelativeLayout) ViewFinder.findChildViewById(root, R.id.teacher_info_layout);
								if (infoLayout != null) {
									id = R.id.logout_text;
									TextView logoutText = (TextView) ViewFinder.findChildViewById(root, R.id.logout_text);
									if (logoutText != null) {
										id = R.id.detail_text;
										TextView detailText = (TextView) ViewFinder.findChildViewById(root, R.id.detail_text);
										if (detailText != null) {
											id = R.id.title_text;
											TextView extraText = (TextView) ViewFinder.findChildViewById(root, R.id.title_text);
											if (extraText != null) {
												id = R.id.user_name;
												AppCompatTextView nameText = (AppCompatTextView) ViewFinder.findChildViewById(root, R.id.user_name);
												if (nameText != null) {
													id = R.id.name_edit;
													AppCompatTextView positionText = (AppCompatTextView) ViewFinder.findChildViewById(root, R.id.name_edit);
													if (positionText != null) {
														// Assigns the field as well as returning it, so
														// initData and the callbacks read the same binding.
														return binding = new MineBinding((RelativeLayout) root, mineMenu, avatar, infoLayout, logoutText, detailText, extraText, nameText, positionText);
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
			// Reached when one of the menu's children is missing; menuId still holds that child's
			// id.
			throw new NullPointerException("Missing required view with ID: ".concat(menuView.getResources().getResourceName(menuId)));
		}
		// Reached only when the mine_menu view itself is absent, since id never moved past it.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	@Override
	public void initData() {
		// Every clickable view shares this fragment as its listener, and onClick tells them apart
		// by view id.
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
		// A null result leaves the current views as they are.
		if (teacherInfoEntity == null) {
			return;
		}
		ImageLoader.loadImage(getContext(), teacherInfoEntity.getUserImg(), binding.avatar);
		avatarUrl = teacherInfoEntity.getUserImg();
		binding.nameText.setText(teacherInfoEntity.getUserName());
		binding.positionText.setText(teacherInfoEntity.getPosition());
		// Any positive amount shows the dot; INVISIBLE keeps the dot's space in the layout, so the
		// row does not shift.
		if (teacherInfoEntity.getAmount() > 0) {
			binding.mineMenu.unreadDot.setVisibility(View.VISIBLE);
		} else {
			binding.mineMenu.unreadDot.setVisibility(View.INVISIBLE);
		}
		// Caches the whole entity in kvStore under the key "teacherInfo".
		AppUtils.kvStore.encode("teacherInfo", teacherInfoEntity);
	}

	@Override
	public void onInfoEmpty() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.message_layout:
				ARouterManager.startActivity("/activity/message_center");
				break;
			case R.id.personal_layout:
				ARouterManager.startActivity("/activity/mine_personal");
				break;
			case R.id.setting_layout:
				ARouterManager.startActivity("/activity/mine_setting");
				break;
			case R.id.teacher_avatar:
				// Uses avatarUrl from the last showTeacherInfo call, which is still null if no
				// info has loaded.
				ImagePreviewHelper.show(getContext(), avatarUrl, false, false, 500);
				break;
			case R.id.logout_text:
				// Logout clears the stored token and identity before opening the login screen,
				// then finishes the host activity so that back does not return here.
				AppUtils.getInstance().putValue("token", "");
				AppUtils.getInstance().putValue("identity", 0);
				ARouterManager.startActivity("/activity/login");
				getActivity().finish();
				break;
		}
	}
}
