/*
 * Contract between the "my" screen's view and its presenter: the view shows the user's works,
 * favorite books, login state and a wallpaper prompt, and the presenter saves, prints or sets a
 * pattern as wallpaper, logs in and out, updates the profile photo and name, and disposes of its
 * resources.
 */
package com.ixtafen.color.my;

import android.graphics.Bitmap;

import com.ixtafen.color.BasePresenter;
import com.ixtafen.color.BaseView;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.colorbynumber.AbstracPattern;

import java.util.List;

public class MyContract {
    public interface View2 extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active, boolean having);

        void showMyWorks(List<AbstracPattern> works);

        void showFavorites(List<Book> books);

        void updateUserUI(boolean loggedIn, UserModel user);

        void showSetWallpaper();
    }

    public interface Presenter extends BasePresenter {

        void save2Album(Pattern pattern);

        void print(Pattern pattern, boolean createOne);

        void setWallPaper(Pattern pattern);

        void login();

        void logout();

        void updatePhoto(Bitmap avatar);

        void updateName(String name);

        void dispose();
    }
}
