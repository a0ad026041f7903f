package velsalix;

public class Gleis extends SpurElement {
	Lampe glampe;
	
	public final void initRoute(Lampe gl, SpurElement l, SpurElement r, int len) {
		super.initRoute(l, r, len);
		glampe = gl;
	}
	public void belegen() {
		super.belegen();
		glampe.einschalten();
	}
	public void freigeben() {
		super.freigeben();
		glampe.ausschalten();
	}
}
