package ui;

/** A screen's component as the shared null checks (datatransport.runtime.a_2.e) name it; callers use no member. */
public interface ScreenComponent {
}
