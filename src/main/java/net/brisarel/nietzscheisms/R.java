package net.brisarel.nietzscheisms;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050002;
        public static final int facebook_blue=0x7f050000;
        public static final int gray=0x7f050005;
        public static final int green=0x7f050004;
        public static final int red=0x7f050003;
        public static final int white=0x7f050001;
    }
    public static final class drawable {
        public static final int black=0x7f02000a;
        public static final int cyan=0x7f020009;
        public static final int email=0x7f020000;
        public static final int facebook=0x7f020001;
        public static final int ic_menu_back=0x7f020002;
        public static final int ic_menu_forward=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int next=0x7f020005;
        public static final int prev=0x7f020006;
        public static final int sms=0x7f020007;
        public static final int twitter=0x7f020008;
    }
    public static final class id {
        public static final int ad=0x7f070009;
        public static final int attrib=0x7f070013;
        public static final int back=0x7f070007;
        public static final int buttonbar=0x7f07000a;
        public static final int charsremaining=0x7f070017;
        public static final int charsremaininglabel=0x7f070018;
        public static final int charsremaininglayout=0x7f070016;
        public static final int debugtext=0x7f070000;
        public static final int email=0x7f07000d;
        public static final int facebook=0x7f070010;
        public static final int feedButton=0x7f070004;
        public static final int help_text=0x7f070006;
        public static final int label=0x7f070001;
        public static final int layout_main=0x7f070008;
        public static final int loginButton=0x7f070003;
        public static final int name=0x7f070002;
        public static final int next=0x7f07000c;
        public static final int post=0x7f070015;
        public static final int postlayout=0x7f070014;
        public static final int previous=0x7f07000b;
        public static final int quote=0x7f070012;
        public static final int quotearea=0x7f070011;
        public static final int sms=0x7f07000e;
        public static final int status=0x7f070019;
        public static final int twitter=0x7f07000f;
        public static final int web=0x7f070005;
    }
    public static final class layout {
        public static final int debug=0x7f030000;
        public static final int facebook=0x7f030001;
        public static final int fbconnect=0x7f030002;
        public static final int help=0x7f030003;
        public static final int main=0x7f030004;
        public static final int twitter=0x7f030005;
        public static final int twitterlogin=0x7f030006;
    }
    public static final class string {
        public static final int adsense_app=0x7f040005;
        public static final int adsense_company=0x7f040004;
        public static final int adsense_keywords=0x7f040006;
        public static final int adsense_publisher=0x7f040003;
        public static final int adwhirl_id=0x7f040002;
        public static final int app_name=0x7f040007;
        public static final int back_button=0x7f040009;
        public static final int cancel=0x7f04001a;
        public static final int charover=0x7f040013;
        public static final int charremaining=0x7f040011;
        public static final int charsover=0x7f040014;
        public static final int charsremaining=0x7f040012;
        public static final int default_attrib=0x7f04000b;
        public static final int email=0x7f04000c;
        public static final int facebooklogin=0x7f040015;
        public static final int facebooklogout=0x7f040016;
        public static final int get_permission=0x7f04001b;
        public static final int help_text=0x7f040008;
        public static final int loggedin=0x7f04001e;
        public static final int menu_help=0x7f04000a;
        public static final int next=0x7f040000;
        public static final int notloggedin=0x7f04001d;
        public static final int password=0x7f040018;
        public static final int post=0x7f040019;
        public static final int posttotwitter=0x7f04000e;
        public static final int previous=0x7f040001;
        public static final int publish_to_feed=0x7f04001c;
        public static final int sms=0x7f04000d;
        public static final int twitter=0x7f04000f;
        public static final int twitterlogin=0x7f040010;
        public static final int username=0x7f040017;
    }
    public static final class style {
        public static final int BlackButton=0x7f060000;
    }
}
