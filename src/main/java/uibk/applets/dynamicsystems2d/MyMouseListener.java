/*
 * Lets the user start trajectories of the autonomous system by left-clicking the plot, and shows
 * cursor coordinates on mouse moves, both only while main.calcSolFromClick is true. A click parses
 * the equations from the vector-field panel into the shared autonomous solver, integrates from the
 * clicked point and passes the result on to the flow graph.
 */
package uibk.applets.dynamicsystems2d;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.SwingUtilities;

import uibk.mtk.draw2d.objects.GraphSplitter2D;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.ParsedFunction;
import uibk.mtk.math.parsing.ODEParser;

class MyMouseListener extends MouseAdapter implements MouseMotionListener
{
	AppletDynamicSystems2D main;
		
	public MyMouseListener(AppletDynamicSystems2D main)
	{
		this.main = main;
	}
	public void mousePressed(MouseEvent e) 
    {
    	 if ( SwingUtilities.isLeftMouseButton(e) ) 
    	 {	    	 
	    		if(main.calcSolFromClick && main.mathpanel2d.isPointInCoordsArea( e.getPoint() ) )
	        	{
		    		main.mathpanel2d.getScene2d().enableRound(false);		    		
		    		Vector sol=null;
		    		double[] initials = new double[] { main.mathpanel2d.getScene2d().pixelToX(e.getX()), 
		    				main.mathpanel2d.getScene2d().pixelToY(e.getY()) };
	
		    		// Parse errors are already reported inside setFunction, so the click ends
		    		// without drawing.
		    		if ( !setFunction() )	return;	    			
	    			// Integrates backward and forward over ten times the larger visible range,
	    			// e.g. an x range of 10 and a y range of 4 give the interval [-100,100] around
	    			// start time 0.
	    			double r = Math.max( main.mathpanel2d.getScene2d().getXRange(), main.mathpanel2d.getScene2d().getYRange() )*10;
	    			main.odesolverAutonom.setIntegrationInterval( new Interval(-r,r) );	 
	    			
	    			main.odesolverAutonom.setInitialCondition(0, initials);
		    		
	    			try 
	    			{	    				
		    			sol = main.odesolverAutonom.solve(null);
					}
	    			catch (Exception ex)
					{
	    				main.mathpanel2d.reportError(ex);
						return;
					}

	    			GraphSplitter2D.splitgraph( sol, main.graphflow, main.mathpanel2d.getScene2d().getCoordinates() );
	    			
	    			// Skalierung nicht mehr änderbar: 
		    		main.panelscaleaxes.setEnabled(false);
		    		// Switches the field arrows to the translucent red.
		    		main.graphvectorfield.setColor( AppletDynamicSystems2D.COLORVECTORFIELDLIGHT );
		    		
		    		main.mathpanel2d.reportSuccess( Messages.getString("MyMouseListener.0") ); //$NON-NLS-1$
		    		main.mathpanel2d.repaint();
	        	}
    	 }
    }
	
	private boolean setFunction()
	{
		try 
		{
			// Takes the equations from the vector-field panel rather than from the autonomous
			// solver panel, so clicks use the equations entered for the vector field.
			String[] dgl = new String[] { main.panelvectorfield.txtKomponenteX.getText(), main.panelvectorfield.txtKomponenteY.getText() };
			ParsedFunction f = ODEParser.parse(dgl, AppletDynamicSystems2D.VARSAUTO, true);
			main.odesolverAutonom.setDGL(f);		
			return true;
		} 
		catch (Exception e) 
		{
			main.mathpanel2d.reportError(Messages.getString("MyMouseListener.1"),e); //$NON-NLS-1$
			return false;
		}
		
	}

	public void mouseMoved(MouseEvent e) 
    { 	
		if ( main.calcSolFromClick && main.mathpanel2d.isPointInCoordsArea( e.getPoint() ) )
		{
			String str = "("+main.mathpanel2d.getScene2d().pixelToX(e.getX())+","+main.mathpanel2d.getScene2d().pixelToY(e.getY())+")";
					main.mathpanel2d.report(str);
		}
    }
	
    public void mouseDragged( MouseEvent e )
    {}
}// MyMouseListener
