package velsalix;

import java.awt.Color;
import java.awt.Container;

public class GleisLampe extends Lampe
{
	SpurElement se;

	public GleisLampe(Container par, int x, int y) {
		super(par, x, y, Color.YELLOW);
	}

	public void setIsolierung(SpurElement e)
	{
		se = e;
	}
	
	public void statusWechseln()
	{
		if(se.istBelegt())
			se.freigeben();
		else
			se.belegen();
	}
}
