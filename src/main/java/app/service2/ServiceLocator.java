/*
 * Lazily creates and caches one service object per interface class and alias. get and getOrCreate
 * look in a two-level map, keyed by class and then by alias, and call create only on a miss.
 * create checks the requested class against a fixed list and builds a new implementation only for
 * the "default" alias, returning null otherwise. Lookups are serialized on the class lock, so
 * concurrent callers asking for the same non-null service share one instance.
 */
package app.service2;

import com.calviren.misu.bag.BagServiceImpl;
import com.calviren.misu.emotion.EmotionServiceImpl;
import com.calviren.misu.follow.FollowServiceImpl;
import com.calviren.misu.gift.GiftServiceImpl;
import com.calviren.misu.level.LevelServiceImpl;
import com.calviren.misu.profile.ProfileServiceImpl;
import com.calviren.misu.room.RoomServiceImpl;
import com.calviren.misu.share.ShareServiceImpl;
import com.calviren.misu.store.StoreServiceImpl;
import com.calviren.misu.wallet.WalletServiceImpl;

import app.account.AccountService;
import app.account.LoginAccountService;
import app.anchor.AnchorApi;
import app.anchor.impl.AnchorModuleImpl;
import app.bag.BagModuleApi;
import app.broadcast.DefaultGlobalBroadcastConfig;
import app.broadcast.GlobalBroadcastConfig;
import app.emotion.data.EmotionService;
import app.welnonia.WelnoNiaApi;
import app.welnonia.WelnoNiaModuleImpl;
import app.follow.FollowService;
import app.game.GameModuleApi;
import app.game.GameModuleImpl;
import gift.GiftService;
import level.vip.api.VipService;
import message.MessageService;
import message.MessageServiceImpl;
import app.music.MusicModule;
import app.music.MusicModuleImpl;
import app.operation.OperationModule;
import app.operation.ViewModelOperationModule;
import app.party.module.PartyModuleApi;
import party.viewmodel.PartyViewModelProvider;
import profile.module.ProfileService;
import app.rank.RankModule;
import app.rank.RankModuleImpl;
import app.room.RoomService;
import app.search.SearchApi;
import app.search.SearchModuleImpl;
import app.setting.SettingItem;
import app.setting.SimpleSettingItem;
import app.share2.ShareModuleApi;
import app.store.StoreModule;
import app.theme.ThemeApi;
import app.theme.ThemeManagerModule;
import app.wallet.WalletModule;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {

    /**
     * The outer key is the requested class and the inner key is the alias. An inner map can hold
     * null values stored after create found nothing.
     */
    public final static Map<Class<?>, Map<String, ?>> instances = new HashMap<>(20);

    /**
     * This uses the "default" alias, which is the only one create can satisfy.
     */
    public static <T> T get(Class<T> tClass) {
        return get(tClass, "default");
    }

    public static <T> T get(Class<T> clazz, String alias) {
        return getOrCreate(clazz, alias);
    }

    /**
     * The lock is held on the ServiceLocator class, so check-then-create never runs twice at once
     * for the same key.
     */
    public synchronized static <T> T getOrCreate(Class<T> clazz, String alias) {
        if (alias == null || alias.isEmpty()) {
            throw new IllegalArgumentException("key must not null or empty");
        }
        Map<String, T> clazzInstances = (Map<String, T>) instances.get(clazz);
        if (clazzInstances == null) {
            clazzInstances = new HashMap<>();
            instances.put(clazz, clazzInstances);
        }
        T instance = clazzInstances.get(alias);
        // A stored null counts as a miss, so an unserved class or alias reaches create again on
        // every call and returns null rather than throwing.
        if (instance == null) {
            instance = create(clazz, alias);
            clazzInstances.put(alias, instance);
        }
        return instance;
    }

    /**
     * Builds a fresh object on every call and caches nothing. The shared instance comes only
     * through get or getOrCreate.
     */
    public static <T> T create(Class<T> clazz, String alias) {
        // Replaces an equal alias with the literal "default", which Java interns, so the ==
        // reference checks below match even for a different String object with the same text. Any
        // other alias fails every check.
        if ("default".equals(alias)) alias = "default";
        // Each branch compares the exact Class object, so passing an implementation class or
        // subtype falls through to the final null. Each branch builds its object with a
        // no-argument constructor.
        if (clazz == EmotionService.class) {
            if (alias == "default")
                return ((T) new EmotionServiceImpl());
            return null;
        }
        if (clazz == ShareModuleApi.class) {
            if (alias == "default")
                return ((T) new ShareServiceImpl());
            return null;
        }
        if (clazz == BagModuleApi.class) {
            if (alias == "default")
                return ((T) new BagServiceImpl());
            return null;
        }
        if (clazz == StoreModule.class) {
            if (alias == "default")
                return ((T) new StoreServiceImpl());
            return null;
        }
        if (clazz == GiftService.class) {
            if (alias == "default")
                return ((T) new GiftServiceImpl());
            return null;
        }
        if (clazz == PartyModuleApi.class) {
            if (alias == "default")
                return ((T) new PartyViewModelProvider());
            return null;
        }
        if (clazz == FollowService.class) {
            if (alias == "default")
                return ((T) new FollowServiceImpl());
            return null;
        }
        // Interface and implementation names do not always pair up. For example, AccountService
        // gets LoginAccountService, ThemeApi gets ThemeManagerModule, and VipService further down
        // gets LevelServiceImpl.
        if (clazz == AccountService.class) {
            if (alias == "default")
                return ((T) new LoginAccountService());
            return null;
        }
        if (clazz == RankModule.class) {
            if (alias == "default")
                return ((T) new RankModuleImpl());
            return null;
        }
        if (clazz == RoomService.class) {
            if (alias == "default")
                return ((T) new RoomServiceImpl());
            return null;
        }
        if (clazz == GameModuleApi.class) {
            if (alias == "default")
                return ((T) new GameModuleImpl());
            return null;
        }
        if (clazz == MessageService.class) {
            if (alias == "default")
                return ((T) new MessageServiceImpl());
            return null;
        }
        if (clazz == ThemeApi.class) {
            if (alias == "default")
                return ((T) new ThemeManagerModule());
            return null;
        }
        if (clazz == SearchApi.class) {
            if (alias == "default")
                return ((T) new SearchModuleImpl());
            return null;
        }
        if (clazz == WalletModule.class) {
            if (alias == "default")
                return ((T) new WalletServiceImpl());
            return null;
        }
        if (clazz == MusicModule.class) {
            if (alias == "default")
                return ((T) new MusicModuleImpl());
            return null;
        }
        if (clazz == ProfileService.class) {
            if (alias == "default")
                return ((T) new ProfileServiceImpl());
            return null;
        }
        if (clazz == SettingItem.class) {
            if (alias == "default")
                return ((T) new SimpleSettingItem());
            return null;
        }
        // These later branches follow the same pattern. A new service needs one more such branch
        // placed before the final return.
        if (clazz == GlobalBroadcastConfig.class) {
            if (alias == "default")
                return (T) new DefaultGlobalBroadcastConfig();
            return null;
        }
        if (clazz == OperationModule.class) {
            if (alias == "default")
                return (T) new ViewModelOperationModule();
            return null;
        }
        if (clazz == VipService.class) {
            if (alias == "default")
                return (T) new LevelServiceImpl();
            return null;
        }
        if (clazz == WelnoNiaApi.class) {
            if (alias == "default")
                return (T) new WelnoNiaModuleImpl();
            return null;
        }
        if (clazz == AnchorApi.class) {
            if (alias == "default")
                return (T) new AnchorModuleImpl();
            return null;
        }
        // This is reached for any class not listed above, and getOrCreate then stores the null
        // under the requested alias.
        return null;
    }
}
