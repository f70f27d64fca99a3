/*
 * Supplies the ViewModel provider maps for HiltViewModelFactoryBase by building one
 * SwitchingProvider2 for each of 154 ViewModel keys. Each provider is created from the application
 * component, this component and a fixed index from 0 to 153. The constructor stores the
 * SavedStateHandle first and then creates every provider, so all state sits in final fields before
 * either map method can be called. getHiltViewModelMap pairs each provider with a class-name
 * string in index order and wraps the result so it can be queried by Class, while the assisted map
 * is always empty. For every entry, three places must stay in step: its field, its constructor
 * line and its map entry.
 */
package app.main;


import app.util3.IoUtils;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

/**
 * Overrides two methods of HiltViewModelFactoryBase and otherwise only holds state. Every field is
 * final and set in the constructor, so the fields never change after construction, and each call
 * to either map method sees the same provider objects.
 */
public final class ViewModelComponentImpl2 extends HiltViewModelFactoryBase {

    /**
     * Naming rule kept throughout: viewModelProviderN is built with index N and is stored under
     * the Nth key in the map. For example, viewModelProvider0 is built with index 0 and stored
     * under addfriend.ui.FriendSearchViewModel. If that pairing breaks in any one of the three
     * places, a lookup for one class reaches a provider built with another class's index.
     */
    public final SwitchingProvider2 viewModelProvider0;
    /**
     * Stored exactly as passed: the constructor does not check it, so a null handle is kept as
     * null. Because the field is public, any code holding this component can read it, and that
     * includes each provider, since every provider receives this object as its second argument.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Public final fields can be read from outside but never reassigned. No caller can redirect a
     * map key to a different provider after construction; a pairing changes only by editing the
     * constructor or the map.
     */
    public final SwitchingProvider2 viewModelProvider1;
    public final SwitchingProvider2 viewModelProvider2;
    public final SwitchingProvider2 viewModelProvider3;
    public final SwitchingProvider2 viewModelProvider4;
    public final SwitchingProvider2 viewModelProvider5;
    public final SwitchingProvider2 viewModelProvider6;
    public final SwitchingProvider2 viewModelProvider7;
    public final SwitchingProvider2 viewModelProvider8;
    public final SwitchingProvider2 viewModelProvider9;
    public final SwitchingProvider2 viewModelProvider10;
    public final SwitchingProvider2 viewModelProvider11;
    public final SwitchingProvider2 viewModelProvider12;
    public final SwitchingProvider2 viewModelProvider13;
    public final SwitchingProvider2 viewModelProvider14;
    public final SwitchingProvider2 viewModelProvider15;
    public final SwitchingProvider2 viewModelProvider16;
    public final SwitchingProvider2 viewModelProvider17;
    public final SwitchingProvider2 viewModelProvider18;
    public final SwitchingProvider2 viewModelProvider19;
    public final SwitchingProvider2 viewModelProvider20;
    public final SwitchingProvider2 viewModelProvider21;
    public final SwitchingProvider2 viewModelProvider22;
    public final SwitchingProvider2 viewModelProvider23;
    public final SwitchingProvider2 viewModelProvider24;
    public final SwitchingProvider2 viewModelProvider25;
    public final SwitchingProvider2 viewModelProvider26;
    public final SwitchingProvider2 viewModelProvider27;
    public final SwitchingProvider2 viewModelProvider28;
    public final SwitchingProvider2 viewModelProvider29;
    public final SwitchingProvider2 viewModelProvider30;
    public final SwitchingProvider2 viewModelProvider31;
    public final SwitchingProvider2 viewModelProvider32;
    public final SwitchingProvider2 viewModelProvider33;
    public final SwitchingProvider2 viewModelProvider34;
    public final SwitchingProvider2 viewModelProvider35;
    public final SwitchingProvider2 viewModelProvider36;
    public final SwitchingProvider2 viewModelProvider37;
    public final SwitchingProvider2 viewModelProvider38;
    public final SwitchingProvider2 viewModelProvider39;
    public final SwitchingProvider2 viewModelProvider40;
    public final SwitchingProvider2 viewModelProvider41;
    public final SwitchingProvider2 viewModelProvider42;
    public final SwitchingProvider2 viewModelProvider43;
    public final SwitchingProvider2 viewModelProvider44;
    public final SwitchingProvider2 viewModelProvider45;
    public final SwitchingProvider2 viewModelProvider46;
    public final SwitchingProvider2 viewModelProvider47;
    public final SwitchingProvider2 viewModelProvider48;
    public final SwitchingProvider2 viewModelProvider49;
    /**
     * Fields are declared in index order with no gaps. Declaration order has no effect on
     * behaviour, because the constructor assigns each field by name.
     */
    public final SwitchingProvider2 viewModelProvider50;
    public final SwitchingProvider2 viewModelProvider51;
    public final SwitchingProvider2 viewModelProvider52;
    public final SwitchingProvider2 viewModelProvider53;
    public final SwitchingProvider2 viewModelProvider54;
    public final SwitchingProvider2 viewModelProvider55;
    public final SwitchingProvider2 viewModelProvider56;
    public final SwitchingProvider2 viewModelProvider57;
    public final SwitchingProvider2 viewModelProvider58;
    public final SwitchingProvider2 viewModelProvider59;
    public final SwitchingProvider2 viewModelProvider60;
    public final SwitchingProvider2 viewModelProvider61;
    public final SwitchingProvider2 viewModelProvider62;
    public final SwitchingProvider2 viewModelProvider63;
    public final SwitchingProvider2 viewModelProvider64;
    public final SwitchingProvider2 viewModelProvider65;
    public final SwitchingProvider2 viewModelProvider66;
    public final SwitchingProvider2 viewModelProvider67;
    public final SwitchingProvider2 viewModelProvider68;
    public final SwitchingProvider2 viewModelProvider69;
    public final SwitchingProvider2 viewModelProvider70;
    public final SwitchingProvider2 viewModelProvider71;
    public final SwitchingProvider2 viewModelProvider72;
    public final SwitchingProvider2 viewModelProvider73;
    public final SwitchingProvider2 viewModelProvider74;
    public final SwitchingProvider2 viewModelProvider75;
    public final SwitchingProvider2 viewModelProvider76;
    public final SwitchingProvider2 viewModelProvider77;
    public final SwitchingProvider2 viewModelProvider78;
    public final SwitchingProvider2 viewModelProvider79;
    public final SwitchingProvider2 viewModelProvider80;
    public final SwitchingProvider2 viewModelProvider81;
    public final SwitchingProvider2 viewModelProvider82;
    public final SwitchingProvider2 viewModelProvider83;
    public final SwitchingProvider2 viewModelProvider84;
    public final SwitchingProvider2 viewModelProvider85;
    public final SwitchingProvider2 viewModelProvider86;
    public final SwitchingProvider2 viewModelProvider87;
    public final SwitchingProvider2 viewModelProvider88;
    public final SwitchingProvider2 viewModelProvider89;
    public final SwitchingProvider2 viewModelProvider90;
    public final SwitchingProvider2 viewModelProvider91;
    public final SwitchingProvider2 viewModelProvider92;
    public final SwitchingProvider2 viewModelProvider93;
    public final SwitchingProvider2 viewModelProvider94;
    public final SwitchingProvider2 viewModelProvider95;
    public final SwitchingProvider2 viewModelProvider96;
    public final SwitchingProvider2 viewModelProvider97;
    public final SwitchingProvider2 viewModelProvider98;
    public final SwitchingProvider2 viewModelProvider99;
    public final SwitchingProvider2 viewModelProvider100;
    public final SwitchingProvider2 viewModelProvider101;
    public final SwitchingProvider2 viewModelProvider102;
    public final SwitchingProvider2 viewModelProvider103;
    public final SwitchingProvider2 viewModelProvider104;
    public final SwitchingProvider2 viewModelProvider105;
    public final SwitchingProvider2 viewModelProvider106;
    public final SwitchingProvider2 viewModelProvider107;
    public final SwitchingProvider2 viewModelProvider108;
    public final SwitchingProvider2 viewModelProvider109;
    public final SwitchingProvider2 viewModelProvider110;
    public final SwitchingProvider2 viewModelProvider111;
    public final SwitchingProvider2 viewModelProvider112;
    public final SwitchingProvider2 viewModelProvider113;
    public final SwitchingProvider2 viewModelProvider114;
    public final SwitchingProvider2 viewModelProvider115;
    public final SwitchingProvider2 viewModelProvider116;
    public final SwitchingProvider2 viewModelProvider117;
    public final SwitchingProvider2 viewModelProvider118;
    public final SwitchingProvider2 viewModelProvider119;
    public final SwitchingProvider2 viewModelProvider120;
    public final SwitchingProvider2 viewModelProvider121;
    public final SwitchingProvider2 viewModelProvider122;
    public final SwitchingProvider2 viewModelProvider123;
    public final SwitchingProvider2 viewModelProvider124;
    public final SwitchingProvider2 viewModelProvider125;
    public final SwitchingProvider2 viewModelProvider126;
    public final SwitchingProvider2 viewModelProvider127;
    public final SwitchingProvider2 viewModelProvider128;
    public final SwitchingProvider2 viewModelProvider129;
    public final SwitchingProvider2 viewModelProvider130;
    public final SwitchingProvider2 viewModelProvider131;
    public final SwitchingProvider2 viewModelProvider132;
    public final SwitchingProvider2 viewModelProvider133;
    public final SwitchingProvider2 viewModelProvider134;
    public final SwitchingProvider2 viewModelProvider135;
    public final SwitchingProvider2 viewModelProvider136;
    public final SwitchingProvider2 viewModelProvider137;
    public final SwitchingProvider2 viewModelProvider138;
    public final SwitchingProvider2 viewModelProvider139;
    public final SwitchingProvider2 viewModelProvider140;
    public final SwitchingProvider2 viewModelProvider141;
    public final SwitchingProvider2 viewModelProvider142;
    public final SwitchingProvider2 viewModelProvider143;
    public final SwitchingProvider2 viewModelProvider144;
    public final SwitchingProvider2 viewModelProvider145;
    public final SwitchingProvider2 viewModelProvider146;
    public final SwitchingProvider2 viewModelProvider147;
    public final SwitchingProvider2 viewModelProvider148;
    public final SwitchingProvider2 viewModelProvider149;
    public final SwitchingProvider2 viewModelProvider150;
    public final SwitchingProvider2 viewModelProvider151;
    public final SwitchingProvider2 viewModelProvider152;
    /**
     * Last field. Indices run 0 through 153, which makes 154 providers, and each one must appear
     * once in the constructor and once in the map.
     */
    public final SwitchingProvider2 viewModelProvider153;
    // Each provider creates the ViewModel selected by its index.
    public ViewModelComponentImpl2(
             ApplicationComponent singletonComponent,
             ActivityRetainedComponentImpl activityRetainedComponent,

            SavedStateHandle savedStateHandleParam) {

        // Assigned before any provider is created, so every provider receives a this whose handle
        // is already set. The providers themselves get no such guarantee: while provider N is
        // being built, fields N+1 to 153 are still null. No provider should be asked for a
        // ViewModel until the constructor has returned, and nothing in the constructor does so.
        this.savedStateHandle = savedStateHandleParam;

        // Each line passes the same application component and the same this. Only the third
        // argument, the index, varies, and it always equals the number in the field name, here 0.
        viewModelProvider0    = new SwitchingProvider2(singletonComponent,    this,   0);
        viewModelProvider1    = new SwitchingProvider2(singletonComponent,    this,   1);
        viewModelProvider2    = new SwitchingProvider2(singletonComponent,    this,   2);
        viewModelProvider3    = new SwitchingProvider2(singletonComponent,    this,   3);
        viewModelProvider4    = new SwitchingProvider2(singletonComponent,    this,   4);
        viewModelProvider5    = new SwitchingProvider2(singletonComponent,    this,   5);
        viewModelProvider6    = new SwitchingProvider2(singletonComponent,    this,   6);
        viewModelProvider7    = new SwitchingProvider2(singletonComponent,    this,   7);
        viewModelProvider8    = new SwitchingProvider2(singletonComponent,    this,   8);
        viewModelProvider9    = new SwitchingProvider2(singletonComponent,    this,   9);
        viewModelProvider10   = new SwitchingProvider2(singletonComponent,    this,   10);
        viewModelProvider11   = new SwitchingProvider2(singletonComponent,    this,   11);
        viewModelProvider12   = new SwitchingProvider2(singletonComponent,    this,   12);
        viewModelProvider13   = new SwitchingProvider2(singletonComponent,    this,   13);
        viewModelProvider14   = new SwitchingProvider2(singletonComponent,    this,   14);
        // Lines follow strict index order, so a skipped or repeated index shows up when reading
        // down the last column, as in 14, 15, 16 here with no gap.
        viewModelProvider15   = new SwitchingProvider2(singletonComponent,    this,   15);
        viewModelProvider16   = new SwitchingProvider2(singletonComponent,    this,   16);
        viewModelProvider17   = new SwitchingProvider2(singletonComponent,    this,   17);
        viewModelProvider18   = new SwitchingProvider2(singletonComponent,    this,   18);
        viewModelProvider19   = new SwitchingProvider2(singletonComponent,    this,   19);
        viewModelProvider20   = new SwitchingProvider2(singletonComponent,    this,   20);
        viewModelProvider21   = new SwitchingProvider2(singletonComponent,    this,   21);
        viewModelProvider22   = new SwitchingProvider2(singletonComponent,    this,   22);
        viewModelProvider23   = new SwitchingProvider2(singletonComponent,    this,   23);
        viewModelProvider24   = new SwitchingProvider2(singletonComponent,    this,   24);
        viewModelProvider25   = new SwitchingProvider2(singletonComponent,    this,   25);
        viewModelProvider26   = new SwitchingProvider2(singletonComponent,    this,   26);
        viewModelProvider27   = new SwitchingProvider2(singletonComponent,    this,   27);
        viewModelProvider28   = new SwitchingProvider2(singletonComponent,    this,   28);
        viewModelProvider29   = new SwitchingProvider2(singletonComponent,    this,   29);
        viewModelProvider30   = new SwitchingProvider2(singletonComponent,    this,   30);
        viewModelProvider31   = new SwitchingProvider2(singletonComponent,    this,   31);
        viewModelProvider32   = new SwitchingProvider2(singletonComponent,    this,   32);
        viewModelProvider33   = new SwitchingProvider2(singletonComponent,    this,   33);
        viewModelProvider34   = new SwitchingProvider2(singletonComponent,    this,   34);
        viewModelProvider35   = new SwitchingProvider2(singletonComponent,    this,   35);
        viewModelProvider36   = new SwitchingProvider2(singletonComponent,    this,   36);
        viewModelProvider37   = new SwitchingProvider2(singletonComponent,    this,   37);
        viewModelProvider38   = new SwitchingProvider2(singletonComponent,    this,   38);
        viewModelProvider39   = new SwitchingProvider2(singletonComponent,    this,   39);
        viewModelProvider40   = new SwitchingProvider2(singletonComponent,    this,   40);
        viewModelProvider41   = new SwitchingProvider2(singletonComponent,    this,   41);
        viewModelProvider42   = new SwitchingProvider2(singletonComponent,    this,   42);
        viewModelProvider43   = new SwitchingProvider2(singletonComponent,    this,   43);
        viewModelProvider44   = new SwitchingProvider2(singletonComponent,    this,   44);
        viewModelProvider45   = new SwitchingProvider2(singletonComponent,    this,   45);
        // Built with index 46. The map stores this provider under app.call.CallViewModel, so this
        // line fixes the index that a lookup for that class ends at.
        viewModelProvider46   = new SwitchingProvider2(singletonComponent,    this,   46);
        viewModelProvider47   = new SwitchingProvider2(singletonComponent,    this,   47);
        viewModelProvider48   = new SwitchingProvider2(singletonComponent,    this,   48);
        viewModelProvider49   = new SwitchingProvider2(singletonComponent,    this,   49);
        viewModelProvider50   = new SwitchingProvider2(singletonComponent,    this,   50);
        viewModelProvider51   = new SwitchingProvider2(singletonComponent,    this,   51);
        viewModelProvider52   = new SwitchingProvider2(singletonComponent,    this,   52);
        viewModelProvider53   = new SwitchingProvider2(singletonComponent,    this,   53);
        viewModelProvider54   = new SwitchingProvider2(singletonComponent,    this,   54);
        viewModelProvider55   = new SwitchingProvider2(singletonComponent,    this,   55);
        viewModelProvider56   = new SwitchingProvider2(singletonComponent,    this,   56);
        viewModelProvider57   = new SwitchingProvider2(singletonComponent,    this,   57);
        viewModelProvider58   = new SwitchingProvider2(singletonComponent,    this,   58);
        viewModelProvider59   = new SwitchingProvider2(singletonComponent,    this,   59);
        viewModelProvider60   = new SwitchingProvider2(singletonComponent,    this,   60);
        viewModelProvider61   = new SwitchingProvider2(singletonComponent,    this,   61);
        viewModelProvider62   = new SwitchingProvider2(singletonComponent,    this,   62);
        viewModelProvider63   = new SwitchingProvider2(singletonComponent,    this,   63);
        viewModelProvider64   = new SwitchingProvider2(singletonComponent,    this,   64);
        viewModelProvider65   = new SwitchingProvider2(singletonComponent,    this,   65);
        viewModelProvider66   = new SwitchingProvider2(singletonComponent,    this,   66);
        viewModelProvider67   = new SwitchingProvider2(singletonComponent,    this,   67);
        viewModelProvider68   = new SwitchingProvider2(singletonComponent,    this,   68);
        viewModelProvider69   = new SwitchingProvider2(singletonComponent,    this,   69);
        viewModelProvider70   = new SwitchingProvider2(singletonComponent,    this,   70);
        viewModelProvider71   = new SwitchingProvider2(singletonComponent,    this,   71);
        viewModelProvider72   = new SwitchingProvider2(singletonComponent,    this,   72);
        viewModelProvider73   = new SwitchingProvider2(singletonComponent,    this,   73);
        viewModelProvider74   = new SwitchingProvider2(singletonComponent,    this,   74);
        viewModelProvider75   = new SwitchingProvider2(singletonComponent,    this,   75);
        viewModelProvider76   = new SwitchingProvider2(singletonComponent,    this,   76);
        viewModelProvider77   = new SwitchingProvider2(singletonComponent,    this,   77);
        viewModelProvider78   = new SwitchingProvider2(singletonComponent,    this,   78);
        viewModelProvider79   = new SwitchingProvider2(singletonComponent,    this,   79);
        viewModelProvider80   = new SwitchingProvider2(singletonComponent,    this,   80);
        viewModelProvider81   = new SwitchingProvider2(singletonComponent,    this,   81);
        viewModelProvider82   = new SwitchingProvider2(singletonComponent,    this,   82);
        viewModelProvider83   = new SwitchingProvider2(singletonComponent,    this,   83);
        viewModelProvider84   = new SwitchingProvider2(singletonComponent,    this,   84);
        viewModelProvider85   = new SwitchingProvider2(singletonComponent,    this,   85);
        viewModelProvider86   = new SwitchingProvider2(singletonComponent,    this,   86);
        viewModelProvider87   = new SwitchingProvider2(singletonComponent,    this,   87);
        viewModelProvider88   = new SwitchingProvider2(singletonComponent,    this,   88);
        viewModelProvider89   = new SwitchingProvider2(singletonComponent,    this,   89);
        viewModelProvider90   = new SwitchingProvider2(singletonComponent,    this,   90);
        viewModelProvider91   = new SwitchingProvider2(singletonComponent,    this,   91);
        viewModelProvider92   = new SwitchingProvider2(singletonComponent,    this,   92);
        viewModelProvider93   = new SwitchingProvider2(singletonComponent,    this,   93);
        viewModelProvider94   = new SwitchingProvider2(singletonComponent,    this,   94);
        viewModelProvider95   = new SwitchingProvider2(singletonComponent,    this,   95);
        viewModelProvider96   = new SwitchingProvider2(singletonComponent,    this,   96);
        viewModelProvider97   = new SwitchingProvider2(singletonComponent,    this,   97);
        viewModelProvider98   = new SwitchingProvider2(singletonComponent,    this,   98);
        viewModelProvider99   = new SwitchingProvider2(singletonComponent,    this,   99);
        viewModelProvider100  = new SwitchingProvider2(singletonComponent,    this,   100);
        viewModelProvider101  = new SwitchingProvider2(singletonComponent,    this,   101);
        // Index 102 ends the run of 52 providers, 51 through 102, that the map places under keys
        // in the mall model package.
        viewModelProvider102  = new SwitchingProvider2(singletonComponent,    this,   102);
        viewModelProvider103  = new SwitchingProvider2(singletonComponent,    this,   103);
        viewModelProvider104  = new SwitchingProvider2(singletonComponent,    this,   104);
        viewModelProvider105  = new SwitchingProvider2(singletonComponent,    this,   105);
        viewModelProvider106  = new SwitchingProvider2(singletonComponent,    this,   106);
        viewModelProvider107  = new SwitchingProvider2(singletonComponent,    this,   107);
        viewModelProvider108  = new SwitchingProvider2(singletonComponent,    this,   108);
        viewModelProvider109  = new SwitchingProvider2(singletonComponent,    this,   109);
        viewModelProvider110  = new SwitchingProvider2(singletonComponent,    this,   110);
        viewModelProvider111  = new SwitchingProvider2(singletonComponent,    this,   111);
        viewModelProvider112  = new SwitchingProvider2(singletonComponent,    this,   112);
        viewModelProvider113  = new SwitchingProvider2(singletonComponent,    this,   113);
        viewModelProvider114  = new SwitchingProvider2(singletonComponent,    this,   114);
        viewModelProvider115  = new SwitchingProvider2(singletonComponent,    this,   115);
        viewModelProvider116  = new SwitchingProvider2(singletonComponent,    this,   116);
        viewModelProvider117  = new SwitchingProvider2(singletonComponent,    this,   117);
        viewModelProvider118  = new SwitchingProvider2(singletonComponent,    this,   118);
        viewModelProvider119  = new SwitchingProvider2(singletonComponent,    this,   119);
        viewModelProvider120  = new SwitchingProvider2(singletonComponent,    this,   120);
        viewModelProvider121  = new SwitchingProvider2(singletonComponent,    this,   121);
        viewModelProvider122  = new SwitchingProvider2(singletonComponent,    this,   122);
        viewModelProvider123  = new SwitchingProvider2(singletonComponent,    this,   123);
        viewModelProvider124  = new SwitchingProvider2(singletonComponent,    this,   124);
        viewModelProvider125  = new SwitchingProvider2(singletonComponent,    this,   125);
        viewModelProvider126  = new SwitchingProvider2(singletonComponent,    this,   126);
        viewModelProvider127  = new SwitchingProvider2(singletonComponent,    this,   127);
        viewModelProvider128  = new SwitchingProvider2(singletonComponent,    this,   128);
        viewModelProvider129  = new SwitchingProvider2(singletonComponent,    this,   129);
        viewModelProvider130  = new SwitchingProvider2(singletonComponent,    this,   130);
        viewModelProvider131  = new SwitchingProvider2(singletonComponent,    this,   131);
        viewModelProvider132  = new SwitchingProvider2(singletonComponent,    this,   132);
        viewModelProvider133  = new SwitchingProvider2(singletonComponent,    this,   133);
        viewModelProvider134  = new SwitchingProvider2(singletonComponent,    this,   134);
        viewModelProvider135  = new SwitchingProvider2(singletonComponent,    this,   135);
        viewModelProvider136  = new SwitchingProvider2(singletonComponent,    this,   136);
        viewModelProvider137  = new SwitchingProvider2(singletonComponent,    this,   137);
        viewModelProvider138  = new SwitchingProvider2(singletonComponent,    this,   138);
        viewModelProvider139  = new SwitchingProvider2(singletonComponent,    this,   139);
        viewModelProvider140  = new SwitchingProvider2(singletonComponent,    this,   140);
        viewModelProvider141  = new SwitchingProvider2(singletonComponent,    this,   141);
        viewModelProvider142  = new SwitchingProvider2(singletonComponent,    this,   142);
        viewModelProvider143  = new SwitchingProvider2(singletonComponent,    this,   143);
        viewModelProvider144  = new SwitchingProvider2(singletonComponent,    this,   144);
        viewModelProvider145  = new SwitchingProvider2(singletonComponent,    this,   145);
        viewModelProvider146  = new SwitchingProvider2(singletonComponent,    this,   146);
        viewModelProvider147  = new SwitchingProvider2(singletonComponent,    this,   147);
        viewModelProvider148  = new SwitchingProvider2(singletonComponent,    this,   148);
        viewModelProvider149  = new SwitchingProvider2(singletonComponent,    this,   149);
        viewModelProvider150  = new SwitchingProvider2(singletonComponent,    this,   150);
        viewModelProvider151  = new SwitchingProvider2(singletonComponent,    this,   151);
        viewModelProvider152  = new SwitchingProvider2(singletonComponent,    this,   152);
        // Final provider, index 153, which the map pairs with groupchat.GroupMyNickViewModel. All
        // 154 providers exist once this line runs, and only after it does the constructor return
        // the usable component.
        viewModelProvider153  = new SwitchingProvider2(singletonComponent,    this,   153);
    }

    // Maps each ViewModel class name to the provider that creates it.
    @Override
    public final Map getHiltViewModelMap() {
        IoUtils.checkNonNegative(153, "expectedSize");
        // Dagger's MapBuilder collects entries in a LinkedHashMap, so the built map iterates in
        // insertion order, which here is index order from 0 upward. The argument is the expected
        // size used to set up that map.
        MapBuilder mapBuilder =
                MapBuilder.newMapBuilder(153);
        // First entry. The key is the string Class.getName() returns for the ViewModel, here
        // addfriend.ui.FriendSearchViewModel, and the value is viewModelProvider0, built with
        // index 0. A nested class would need its binary name, with a dollar sign before the inner
        // class name, because that is what getName() returns.
        mapBuilder.put(
                "addfriend.ui.FriendSearchViewModel",
                viewModelProvider0);
        mapBuilder.put(
                "addfriend.ui.QrCodeViewModel",
                viewModelProvider1);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.AgreementDocumentViewModel",
                viewModelProvider2);
        // Every key is a class name and is compared as a whole string.
        mapBuilder.put(
                "addfriend.ui.FriendsViewModel",
                viewModelProvider3);
        // Entries 4 to 10 use keys under app.chat and app.chat2. A key that differs from the
        // class's real name by even one character never matches, and the lookup for that class
        // returns null rather than failing here.
        mapBuilder.put(
                "app.chat.ui.MediaPreviewViewModel",
                viewModelProvider4);
        mapBuilder.put(
                "app.chat2.ChatDetailViewModel",
                viewModelProvider5);
        mapBuilder.put(
                "app.chat.ui.MediaDownloadViewModel",
                viewModelProvider6);
        mapBuilder.put(
                "app.chat.ChatForwardPickViewModel",
                viewModelProvider7);
        mapBuilder.put(
                "app.chat.ui.ChatSearchRepository",
                viewModelProvider8);
        mapBuilder.put(
                "app.chat.ui.FriendChatViewModel",
                viewModelProvider9);
        mapBuilder.put(
                "app.chat.report.ChatReportUseCase",
                viewModelProvider10);
        mapBuilder.put(
                "addfriend.ui.ContactsDiscoverViewModel",
                viewModelProvider11);
        // Keys 12, 13 and 14 differ only by a trailing 2 or 3, yet each is its own entry with its
        // own provider. Renaming one of these classes means changing only its own key.
        mapBuilder.put(
                "app.im.conversationgroup.ConversationGroupViewModel",
                viewModelProvider12);
        mapBuilder.put(
                "app.im.conversationgroup.ConversationGroupViewModel2",
                viewModelProvider13);
        mapBuilder.put(
                "app.im.conversationgroup.ConversationGroupViewModel3",
                viewModelProvider14);
        mapBuilder.put(
                "app.im.group.GroupMemberSelectViewModel",
                viewModelProvider15);
        mapBuilder.put(
                "app.feed.city.CityPickerViewModel",
                viewModelProvider16);
        // Entries 17 to 21 share the feed.discover.spirit package. The package is part of each
        // key, so moving any of these classes to another package leaves a stale key here, and
        // lookups for the moved class stop matching.
        mapBuilder.put(
                "feed.discover.spirit.DrabeZaViewModel",
                viewModelProvider17);
        mapBuilder.put(
                "feed.discover.spirit.SpiritDiscoverViewModel",
                viewModelProvider18);
        mapBuilder.put(
                "feed.discover.spirit.SpiritListViewModel",
                viewModelProvider19);
        mapBuilder.put(
                "feed.discover.spirit.FeedDiscoverViewModel",
                viewModelProvider20);
        mapBuilder.put(
                "feed.discover.spirit.FeedDiscoverSpiritViewModel",
                viewModelProvider21);
        mapBuilder.put(
                "app.feed.moments.MomentListViewModel",
                viewModelProvider22);
        mapBuilder.put(
                "app.peldavan.FollowersViewModel",
                viewModelProvider23);
        mapBuilder.put(
                "com.ixrivel.feature.feed.model.FeedPublishViewModel",
                viewModelProvider24);
        mapBuilder.put(
                "app.feed.comment.FeedCommentViewModel",
                viewModelProvider25);
        mapBuilder.put(
                "app.feed.like.FeedReceivedLikesViewModel",
                viewModelProvider26);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.FillProfileViewModel",
                viewModelProvider27);
        mapBuilder.put(
                "app.chat.ui.FriendRelationViewModel",
                viewModelProvider28);
        mapBuilder.put(
                "addfriend.ui.FriendListViewModel",
                viewModelProvider29);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.FriendUserProfileViewModel",
                viewModelProvider30);
        // Indices 31 to 45 sit under app.im.group, apart from 37. Each index comes from the
        // entry's position in this list, not from its package.
        mapBuilder.put(
                "app.im.group.ChatRecallUseCase",
                viewModelProvider31);
        mapBuilder.put(
                "app.im.group.GroupInviteViewModel",
                viewModelProvider32);
        mapBuilder.put(
                "app.im.group.FriendViewModel",
                viewModelProvider33);
        mapBuilder.put(
                "app.im.group.ConversationViewModel",
                viewModelProvider34);
        mapBuilder.put(
                "app.im.group.ConversationRejoinManager",
                viewModelProvider35);
        mapBuilder.put(
                "app.im.group.PrivateGroupInfoViewModel",
                viewModelProvider36);
        // Index 37 is the only app.groupmanagement key inside the app.im.group run. A class with
        // the same simple name is registered at 135 under app.privatespace.group, and the two
        // never collide because their full names differ.
        mapBuilder.put(
                "app.groupmanagement.PrivateSpaceGroupViewModel",
                viewModelProvider37);
        mapBuilder.put(
                "app.im.group.GroupMemberViewModel",
                viewModelProvider38);
        mapBuilder.put(
                "app.im.group.ConversationMuteUseCase",
                viewModelProvider39);
        mapBuilder.put(
                "app.im.group.GroupMuteListViewModel",
                viewModelProvider40);
        mapBuilder.put(
                "app.im.group.FriendSelectViewModel",
                viewModelProvider41);
        mapBuilder.put(
                "app.im.group.GroupInfoEditViewModel",
                viewModelProvider42);
        mapBuilder.put(
                "app.im.group.GroupQrCodeViewModel",
                viewModelProvider43);
        mapBuilder.put(
                "app.im.group.GroupInviteUseCase",
                viewModelProvider44);
        mapBuilder.put(
                "app.im.group.GroupChatViewModel",
                viewModelProvider45);
        // Worked case for the class named app.call.CallViewModel: the lookup resolves that name to
        // this entry and returns viewModelProvider46. The two app.call keys, 46 and 48, are
        // interleaved with app.im.conversationgroup keys at 47, 49 and 50.
        mapBuilder.put(
                "app.call.CallViewModel",
                viewModelProvider46);
        mapBuilder.put(
                "app.im.conversationgroup.ImHomeSearchViewModel",
                viewModelProvider47);
        mapBuilder.put(
                "app.call.IncomingCallViewModel",
                viewModelProvider48);
        mapBuilder.put(
                "app.im.conversationgroup.FeedInteractionViewModel",
                viewModelProvider49);
        mapBuilder.put(
                "app.im.conversationgroup.ConversationListViewModel",
                viewModelProvider50);
        // Start of 52 consecutive mall model entries, indices 51 to 102. New entries are easiest
        // to add at the end with index 154. Inserting one in the middle of the numbering would
        // shift the name of every later field, constructor line and pairing.
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallAddShippingAddressViewModel",
                viewModelProvider51);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallAfterSaleDetailViewModel",
                viewModelProvider52);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallCartViewModel",
                viewModelProvider53);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallChangeInviterViewModel",
                viewModelProvider54);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallConfirmOrderViewModel",
                viewModelProvider55);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallCouponListViewModel",
                viewModelProvider56);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallCouponUsageHistoryViewModel",
                viewModelProvider57);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallFavoriteProductViewModel",
                viewModelProvider58);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallFavoriteShopViewModel",
                viewModelProvider59);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallFlashSaleViewModel",
                viewModelProvider60);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallHotProductViewModel",
                viewModelProvider61);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallInviteUserViewModel",
                viewModelProvider62);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallMainViewModel",
                viewModelProvider63);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallMerchantProfileViewModel",
                viewModelProvider64);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallMerchantSoleOnboardViewModel",
                viewModelProvider65);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallMerchantSoleQualificationViewModel",
                viewModelProvider66);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallOrderAfterSaleApplyViewModel",
                viewModelProvider67);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallOrderDeliverDetailViewModel",
                viewModelProvider68);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallOrderDeliverMapViewModel",
                viewModelProvider69);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallOrderDetailViewModel",
                viewModelProvider70);
        // Indices 71 and 72 are separate classes whose names share the MallOrderList prefix. Each
        // maps to its own provider, so the two are created independently.
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallOrderListSharedViewModel",
                viewModelProvider71);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallOrderListViewModel",
                viewModelProvider72);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallPartnerRecruitViewModel",
                viewModelProvider73);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallPeopleNearbyViewModel",
                viewModelProvider74);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.EvteLioDetailViewModel",
                viewModelProvider75);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.EvteLioGiftViewModel",
                viewModelProvider76);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.EvteLioViewModel",
                viewModelProvider77);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallProductCommentsViewModel",
                viewModelProvider78);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallProductDetailViewModel",
                viewModelProvider79);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallProductWriteReviewViewModel",
                viewModelProvider80);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSearchMiddleViewModel",
                viewModelProvider81);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSearchResultViewModel",
                viewModelProvider82);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallShippingAddressViewModel",
                viewModelProvider83);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallShopHomeViewModel",
                viewModelProvider84);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritGuardLiveViewModel",
                viewModelProvider85);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritIncomeDetailViewModel",
                viewModelProvider86);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritInventoryViewModel",
                viewModelProvider87);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritNearbyViewModel",
                viewModelProvider88);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritOnboardApplyViewModel",
                viewModelProvider89);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritOnboardViewModel",
                viewModelProvider90);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritOrderDetailViewModel",
                viewModelProvider91);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritOrderListViewModel",
                viewModelProvider92);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritProductPurchaseViewModel",
                viewModelProvider93);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritViewReviewViewModel",
                viewModelProvider94);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSpiritWorkbenchViewModel",
                viewModelProvider95);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallSubsidyViewModel",
                viewModelProvider96);
        // The wallet keys run from 97 to 102 and end the mall block; after 102 the map returns to
        // addfriend.ui keys.
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallWalletBindCardViewModel",
                viewModelProvider97);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallWalletDetailViewModel",
                viewModelProvider98);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallWalletRealNamePrefillViewModel",
                viewModelProvider99);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallWalletViewModel",
                viewModelProvider100);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallWalletWithdrawRulesViewModel",
                viewModelProvider101);
        mapBuilder.put(
                "com.ixrivel.feature.mall.model.MallWalletWithdrawViewModel",
                viewModelProvider102);
        // 103 and 104 return to addfriend.ui, a package also used at 0, 1, 3, 11, 29, 110 and 111.
        // Entries from one package are spread through the list, so search by key text, not
        // position, when looking for a class.
        mapBuilder.put(
                "addfriend.ui.FavoriteMessageViewModel",
                viewModelProvider103);
        mapBuilder.put(
                "addfriend.ui.MessageFavoriteViewModel",
                viewModelProvider104);
        // 105 to 109 are user model keys. The same package also appears earlier at 2, 27 and 30,
        // and later at 141, 142 and 144 to 152.
        mapBuilder.put(
                "com.ixrivel.feature.user.model.MineFavoriteViewModel",
                viewModelProvider105);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.MineLikeViewModel",
                viewModelProvider106);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.MineShowcaseViewModel",
                viewModelProvider107);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.MineSpiritAccountViewModel",
                viewModelProvider108);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.MineViewModel",
                viewModelProvider109);
        mapBuilder.put(
                "addfriend.ui.GroupListViewModel",
                viewModelProvider110);
        mapBuilder.put(
                "addfriend.ui.PhoneContactMatchViewModel",
                viewModelProvider111);
        // 112 and 128 use the im.privatespace.contact package. The private-space keys from 112 to
        // 139 span five similar package roots: im.privatespace.contact, app.privatespace,
        // privatespace, privatespace2 and app.privatespace2. A new key must be copied from the
        // class's actual package.
        mapBuilder.put(
                "im.privatespace.contact.GroupNameEditViewModel",
                viewModelProvider112);
        mapBuilder.put(
                "app.privatespace.album.AlbumDetailViewModel",
                viewModelProvider113);
        // privatespace2 keys appear at 114, 131, 137 and 138, without the app prefix that 139
        // carries; the two roots are different strings and never match each other.
        mapBuilder.put(
                "privatespace2.AutoLockViewModel",
                viewModelProvider114);
        mapBuilder.put(
                "app.privatespace.auth.ChangePasswordViewModel",
                viewModelProvider115);
        mapBuilder.put(
                "app.privatespace.chat.ChatInfoViewModel",
                viewModelProvider116);
        mapBuilder.put(
                "privatespace.PrivateSpaceViewModel3",
                viewModelProvider117);
        mapBuilder.put(
                "app.privatespace.auth.PrivateSpaceUnlockViewModel",
                viewModelProvider118);
        mapBuilder.put(
                "app.privatespace.auth.PrivateSpaceGeoFenceViewModel",
                viewModelProvider119);
        mapBuilder.put(
                "app.privatespace.group.PrivateSpaceEventViewModel",
                viewModelProvider120);
        mapBuilder.put(
                "app.privatespace.group.GroupNoticeViewModel",
                viewModelProvider121);
        mapBuilder.put(
                "app.privatespace.group.PrivateSpaceInviteViewModel",
                viewModelProvider122);
        mapBuilder.put(
                "app.privatespace.group.PrivateSpaceViewModelInit",
                viewModelProvider123);
        mapBuilder.put(
                "app.privatespace.group.PrivateSpaceGroupMembersViewModel",
                viewModelProvider124);
        mapBuilder.put(
                "app.privatespace.group.PrivateSpaceViewModel",
                viewModelProvider125);
        mapBuilder.put(
                "app.privatespace.group.PrivateSpaceGroupSettingsViewModel",
                viewModelProvider126);
        mapBuilder.put(
                "app.privatespace.group.PrivateSpaceGroupEditViewModel",
                viewModelProvider127);
        mapBuilder.put(
                "im.privatespace.contact.ImportGroupViewModel",
                viewModelProvider128);
        mapBuilder.put(
                "app.privatespace.auth.LockoutViewModel",
                viewModelProvider129);
        // Four entries share the simple name PrivateSpaceViewModel, at 125, 130, 137 and 139, and
        // differ only in package, so a simple name cannot identify an entry. The names with
        // suffixes 2, 3 and 4, at 132, 117 and 134, are further separate classes.
        mapBuilder.put(
                "privatespace.PrivateSpaceViewModel",
                viewModelProvider130);
        mapBuilder.put(
                "privatespace2.MessageNotificationViewModel",
                viewModelProvider131);
        mapBuilder.put(
                "privatespace.PrivateSpaceViewModel2",
                viewModelProvider132);
        mapBuilder.put(
                "app.privatespace.auth.OnboardViewModel",
                viewModelProvider133);
        mapBuilder.put(
                "app.privatespace.chat.PrivateSpaceViewModel4",
                viewModelProvider134);
        mapBuilder.put(
                "app.privatespace.group.PrivateSpaceGroupViewModel",
                viewModelProvider135);
        mapBuilder.put(
                "app.privatespace.auth.SetPasswordViewModel",
                viewModelProvider136);
        mapBuilder.put(
                "privatespace2.PrivateSpaceViewModel",
                viewModelProvider137);
        mapBuilder.put(
                "privatespace2.PrivateSpaceSettingsViewModel",
                viewModelProvider138);
        mapBuilder.put(
                "app.privatespace2.PrivateSpaceViewModel",
                viewModelProvider139);
        // 140 is the single app.systemnotify key and 143 the single app.customerservice key, both
        // placed among user model keys. Placement affects only the built map's iteration order,
        // not which provider a lookup returns.
        mapBuilder.put(
                "app.systemnotify.SystemNotifyViewModel",
                viewModelProvider140);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserAccountCancelViewModel",
                viewModelProvider141);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserAuthViewModel",
                viewModelProvider142);
        mapBuilder.put(
                "app.customerservice.CustomerServiceViewModel",
                viewModelProvider143);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserEditProfileRegionViewModel",
                viewModelProvider144);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserEditProfileViewModel",
                viewModelProvider145);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserEditTagsViewModel",
                viewModelProvider146);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserFootprintViewModel",
                viewModelProvider147);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserMyQrCodeViewModel",
                viewModelProvider148);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserPayPasswordViewModel",
                viewModelProvider149);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserRealNameAuthViewModel",
                viewModelProvider150);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserRealNameInfoViewModel",
                viewModelProvider151);
        mapBuilder.put(
                "com.ixrivel.feature.user.model.UserSocialListViewModel",
                viewModelProvider152);
        // Last entry, index 153, leaving 154 key-provider pairs in the builder. A new entry would
        // take index 154, with a matching new field and constructor line.
        mapBuilder.put(
                "groupchat.GroupMyNickViewModel",
                viewModelProvider153);
        // build() gives an unmodifiable view, and LazyClassKeyMap.of wraps it so that a get with a
        // Class key is answered through that class's getName() string. The ViewModel classes
        // therefore appear here only as strings, never as class literals. Each call builds a new
        // map and wrapper, but they always hold the same final provider fields.
        return LazyClassKeyMap.of(mapBuilder.build());
    }

    /**
     * No assisted ViewModels are registered here, so every call returns the shared empty map from
     * Collections.emptyMap, which rejects any attempt to add entries.
     */
    @Override
    public final Map getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
