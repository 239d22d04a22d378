/*
 * Configures fixed OpenGL ES render state for 2D textured drawing and a centred orthographic
 * projection, then maps screen coordinates into that centred space. viewOrtho uses the stored _gl,
 * so setup or viewPort must run first. The mapping methods convert from a top-left origin with y
 * pointing down.
 */
package com.dorvivia.game.view;

import com.dorvivia.fish.GameConstant;

import javax.microedition.khronos.opengles.GL10;

public class Camera {
	public GL10 _gl;
	public Camera() {
		
	}
	public void setup(GL10 gl){
		this._gl = gl;
		_gl.glClearDepthf(1.0f);
		_gl.glDisable(GL10.GL_DEPTH_TEST);// 不使用深度测试
		_gl.glEnable(GL10.GL_BLEND);// 开启混合
		// GL_ONE as the source factor means colours are expected to be already premultiplied by
		// alpha.
		_gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);// 设置混合因子
		_gl.glDepthFunc(GL10.GL_LEQUAL);
		_gl.glShadeModel(GL10.GL_SMOOTH); 
		_gl.glClearColor(0.0f, 0.0f, 0.0F, 0.0f);
		_gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		_gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
		_gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
		_gl.glEnable(GL10.GL_TEXTURE_2D);// 启用纹理映射
		_gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);// Enable Vertex Buffers
		_gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	public void viewPort(GL10 gl, float modelWidth,float modelHeigh, int width, int height) {
		this._gl = gl;
		gl.glViewport(0, 0, width,height);
		viewOrtho(modelWidth,modelHeigh);
	}
	
	public void viewOrtho(float width,float height){
		// Halving puts the origin at the centre, so a width of 800 gives x from -400 to 400.
		float halfw = width/2;
		float halfh = height/2;
		_gl.glMatrixMode(GL10.GL_PROJECTION);// 选择投影矩阵
		_gl.glLoadIdentity();
		_gl.glOrthof(-halfw, halfw, -halfh, halfh, -10, 10);//定义视景体的左平面,右平面	,底平面,顶平面。  
	}
	public float getLeft(){
		return -GameConstant.screenWidth*0.5f;
	}
	public float getBottom(){
		return -GameConstant.screenHeight*0.5f;
	}
	public float mappingX(float x){
		return x-GameConstant.screenWidth*0.5f;
	}
	/**
	 * Flips the y axis: with screenHeight 480, y 0 maps to 240 at the top and y 480 maps to -240.
	 */
	public float mappingY(float y){
		return GameConstant.screenHeight*0.5f-y;
	}
}
