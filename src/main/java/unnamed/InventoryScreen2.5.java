package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen with the item and unit cell lists, the unit boards, the info texts and the tooltip popup.
 */
public final class InventoryScreen2 extends BaseScreen
{

    public static InventoryScreen2 instance;

    public static String[] footerLines;

    public int height;
    /** Number of visible cell rows. */
    public int mode2;
    public int cursorX;
    public int counter;
    public static short focusId;
    public boolean flagQ;

    public boolean busy2;

    public Vector buffs;
    /** Currently selected cell index within current list. */
    public int selectedIndex;

    public Vector extras;

    public boolean active;

    public Vector items2;

    private int itemCount;

    private int anchorY3;

    /** Vertical scroll offset of the cell lists. */
    public static int offsetX;
    public int cellWidth;

    public int cellHeight;

    public static int scrollX;

    public static int stateIndex;

    private int anchorY4;
    private int hitCol;

    private int hitRow;

    private int anchorOffsetX;

    private int anchorOffsetY;

    private byte dataBuffer[];
    private int dragDelta;

    public boolean closing;

    public static Enemy2 battleState;

    Image background;
    private boolean detailBelow;

    private String[] headerLines;

    private static int[] cellOrderA;

    private static int[] cellOrderB;

    private static int savedOffset;

    private void drawInfoLines( Graphics g )
    {
        paintFrame( g );

        String textData[],titleData[],sData[];
        textData = sData = titleData = null;
        String title = readLocalizedText( 0 );
        String chapterBody = readLocalizedText( 1 );
        String hint = readLocalizedText( 2 );

        if( title.equals( "" )  && chapterBody.equals( ""  ) && hint.equals( ""  )  )
        {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x63f0;
            Configs.textFont.drawString(g, TextCipher.decryptString(cs, 9293 << 16 | 0x20e7), 8, 1, 0);
            return;
        }

        if( !title.equals( ""  ) )
        {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x4a8f;
            String parts[] = StringUtil.split( title, TextCipher.decryptString(cs, 23237 << 16 | 0x14ec) );
            textData = new String[parts.length+1];
            textData[0] = GameScreen.leftTarget.label;
            for( int i = 0; i < parts.length; i++)
                textData[i+1] = parts[i];
        } // if

        int accumLen = 0;
        if( textData != null ) {
            Configs.titleFonts[0].drawString(g, textData[0], 4, 0, 0);
            // then other substrings
            for(int iY = 1; iY < textData.length; iY++) {
                Configs.textFont.drawString(g, textData[iY], 4, iY*15, 0);
            }
            accumLen = textData.length;
        }

        if( !chapterBody.equals( ""  ) )
        {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x5ae;
            String parts[] = StringUtil.split( chapterBody, TextCipher.decryptString(cs, 31966 << 16 | 0x347f) );
            sData = new String[parts.length+1];
            sData[0] = GameScreen.panelB.label;
            for( int i = 0; i < parts.length; i++)
                sData[i+1] = parts[i];
        } // if

        if( sData != null ) {
            Configs.titleFonts[0].drawString(g, sData[0], 4, accumLen*15, 0);
            // then other substrings
            for(int iY = 1; iY < sData.length; iY++) {
                Configs.textFont.drawString(g, sData[iY], 4, (iY+accumLen)*15, 0);
            }
            accumLen += sData.length;
        }

        if( !hint.equals( ""  ) )
        {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x2d48;
            String parts[] = StringUtil.split( hint, TextCipher.decryptString(cs, 28778 << 16 | 0x7fb4) );
            titleData = new String[parts.length+1];
            titleData[0] = GameScreen.panelC.label;
            for( int i = 0; i < parts.length; i++)
                titleData[i+1] = parts[i];
        } // if

        if( titleData != null ) {
            Configs.titleFonts[0].drawString(g, titleData[0], 4, accumLen*15, 0);
            // then other substrings
            for(int iY = 1; iY < titleData.length; iY++) {
                Configs.textFont.drawString(g, titleData[iY], 4, (iY+accumLen)*15, 0);
            }
        }
    }

    /**
     * Renders the message list: two text lines per entry, separated by a white line.
     */
    private void drawItemList( Graphics g ) {
        paintFrame(g);
        int size = Enemy2.messageList.size();
        if( size > 0 )
        {
            if( !busy2 ) {
                g.setColor( 6448384 );
                g.fillRect( 2, selectedIndex<<5, 131, 32 );
            }

            for( int iItem = 0; iItem < size; iItem++ ) {
                int acc = 8;
                ItemMessage item = (ItemMessage)Enemy2.messageList.elementAt( iItem );
                char[] cs = "".toCharArray();
                cs[0] ^= 0x3be6;
                Configs.textFont.drawString( g, LabelCipher.decryptString(cs, 20839 << 16 | 0x139b) + item.name, acc, iItem*33, 0 );
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x7a27;
                Configs.textFont.drawString( g, LabelCipher.decryptString(cs1, 11824 << 16 | 0xf45) + item.detail, acc, (((iItem*2)+1)<<4), 0 );
                g.setColor( 16777215 );
                g.fillRect( 2, (((iItem*2)+1)<<4)+15, 131, 1 );
            }
        }
        else {
            char[] cs = "".toCharArray();
            cs[6] ^= 0x6e25;
            Configs.textFont.drawString( g, LabelCipher.decryptString(cs, 31779 << 16 | 0x7afe), 8, 5, 0 );
        }
    }

    private void drawHelpText( Graphics g )
    {
        paintFrame( g );
        if( headerLines != null ) {
            for( int i = 0; i < headerLines.length; i++ )
                Configs.textFont.drawString( g, headerLines[i], 4, 5 + i*12, 0 );
        }
        // footer lines follow the header lines after one empty row
        if( footerLines != null ) {
            for( int i = 0; i < footerLines.length; i++ )
                Configs.textFont.drawString( g, footerLines[i], 4, 5 + (i + headerLines.length + 1)*12, 0 );
        }
    }

    private void drawDetailPanel( Graphics g )
    {

        int xOff = 25;
        Configs.numberFont.drawString(g,
                ""+GameScreen2.menuScreen.player.points, 80+xOff, -8, 2 );
        char[] cs = "".toCharArray();
        cs[11] ^= 0x4196;
        Configs.titleFonts[0].drawString( g, CipherTableWorker.decryptString(cs, 14799 << 16 | 0x36d5), 35 + xOff, -14, 2);

        // lines above and below the slot row
        g.setColor(11908533);
        g.fillRect(-8,0,133,1);
        g.fillRect(-8,30,133,1);
        g.setClip( -3, 0, cursorX+6, height );
        g.translate( -scrollX, 0 );

        for( int iUnit = 0; iUnit < columns; iUnit++ )
        {
            GameStore.cursor.drawFrame( iUnit , iUnit*(23)+cellWidth/2, height/2, 0, 3, g );
            g.drawImage(GameAssets.checkImage, iUnit*(23)+cellWidth/2, height/2, Graphics.HCENTER | Graphics.VCENTER);
            Configs.smallFonts[1].drawString( g, new StringBuffer(String.valueOf(Enemy2.slotLevels[iUnit])).toString(), iUnit*(23)+cellWidth-4, height/2+5, 1 );
        }

        if( !busy2 )
        if( GameScreen2.frameCounter%10 > 3) {
            int KuR=0xD7C210;
            g.setColor( KuR );
            g.drawRect((selectedIndex*cellWidth), 5, cellWidth-2, cellHeight+1);
        }
        if( !busy2 )
        {
            // clamp the pointer position
            if( selectedIndex < 0 )
                selectedIndex = 0;
            else if( selectedIndex > CodeTables.names[GameScreen2.menuScreen.player.flagMask].length-1 )
                selectedIndex = CodeTables.names[GameScreen2.menuScreen.player.flagMask].length-1;

            g.translate( scrollX, 0 );
            g.setClip( -11, 32, 138, 68 );

            String bodyText = CodeTables.names[GameScreen2.menuScreen.player.flagMask][selectedIndex];
            byte role = Enemy2.slotLevels[ selectedIndex ];
            if( role == 9 ) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x18ee;
                bodyText += CipherTableWorker.decryptString(cs1, 13124 << 16 | 0x2d12) + role;
            }
            else if( role >= 1 ) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x6dc7;
                bodyText += CipherTableWorker.decryptString(cs1, 29690 << 16 | 0x2204) + role;
            }

            String data[] = GameScreen2.menuScreen.player.getDetailLines( selectedIndex );

            g.translate( 0, -InventoryScreen2.offsetX );

            int drawY = 29;
            if( detailBelow )
                drawY += InventoryScreen2.offsetX;
            Configs.titleFonts[0].drawString( g, bodyText, -5, drawY, 0 );
            drawY = 40;
            for( int iData = 0; iData < data.length; iData++ ) {
                Configs.textFont.drawString( g, data[iData], -5, drawY + (detailBelow ? InventoryScreen2.offsetX : 0), 0 );
                drawY += 12;
            }
        }

    }

    private void drawBoard( Graphics g ) {
        battleState.draw(g, (short) 58, (short) (0 + 90) );
        if (background != null) {
            if (GameScreen2.frameCounter % 16 >= 8)
                g.drawImage(background, cursorX / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }
        g.drawImage( GameAssets.arrowImages[0], 0, 0, 0 );
        g.drawImage( GameAssets.frameBaseImage, 25, 83, 0 );
        if( !busy2 )
            if( GameScreen2.frameCounter % 10 > 3 ) {
                int creamColor = 0xA1ADCE;
                g.setColor( creamColor );
                if( selectedIndex%3 == 1 || selectedIndex == 4) {
                    if( selectedIndex == 4 )
                        g.fillRect( 26,84, 16, 16 );
                    else
                        g.fillRect( cellWidth-23,84, 16, 16 );
                }
                else {
                    g.fillRect(3  + (selectedIndex%columns - (selectedIndex%columns > 0 ? 1 : 0))*cellWidth, 3  + (selectedIndex/columns)*21, 16, 16 );
                }
            }

            if( battleState.boardUnits != null )
            {
                int count = battleState.boardUnits.size();

                for( int i = 0; i < count; i++ )
                {
                    Unit unit = (Unit)battleState.boardUnits.elementAt( i );
                    UnitStats ut = GameAssets.findUnit( (int) unit.templateId );
                    if( ut.hp == 8 )
                    {
                        if( unit.variant == 1 )
                            drawUnit( g, unit, 105+2, 50+2 );
                        else
                            drawUnit( g, unit, 105+2, 71+2 );
                    }
                    else
                            drawUnit( g, unit, cellOrderA[ut.hp], cellOrderB[ut.hp] );

                } // for

            } // if

            if( battleState.selectedSlot > -1 && !GameScreen2.menuScreen.player.cameraTarget)
                GameStore.drawSprite( g, (short)(7500+battleState.selectedIcon), 82, 86 + 6 );

    }

    private void drawGrid( Graphics g )
    {
        if( battleState != null )
        if( battleState.portraitImage != null && (battleState.activeId != -1 || battleState.pendingId > -1 ) )
            g.drawRegion(battleState.portraitImage, 0, battleState.frameHeight*dragDelta, battleState.frameWidth, battleState.frameHeight, 0, GameAssets.arrowImages[0].getWidth()>>>1, GameAssets.arrowImages[0].getHeight()>>>1, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage( GameAssets.arrowImages[0], 0, 0, 0 );
        g.setColor( 0x242424 );
        for(int i = 0; i < 10; i++){
            int px = 3 + (i%2)*cellWidth;
            int py = 3 + (i/2)*21;
            g.fillRect(px  , py, 16, 16 );
        }
        if( !busy2 )
            if( GameScreen2.frameCounter % 10 > 3 ) {
                int creamColor = 0xA1ADCE;
                g.setColor( creamColor );
                g.fillRect(3  + (selectedIndex%columns)*cellWidth, 3  + (selectedIndex/columns)*21, 16, 16 );
            }

            if( battleState != null )
            {
                if( battleState.gridUnits != null && (battleState.activeId != -1 || battleState.pendingId > -1) )
                {
                    int len = battleState.gridUnits.size();

                    for( int i = 0; i < len; i++ )
                    {
                        Unit unit = (Unit)battleState.gridUnits.elementAt( i );
                        if( unit != null ) {

                            UnitStats ut;
                            if( (ut = GameAssets.findUnit((int) unit.templateId)) != null )
                            {
                                            drawUnit( g, unit, cellOrderA[ut.hp], cellOrderB[ut.hp] );

                            } // if
                        } // if

                    } // for

                } // if

                // cursor
                if( battleState.selectedSlot > -1 )
                    if (battleState != null) if( (battleState.activeId != -1 || battleState.pendingId > -1 ) )
                        GameStore.drawSprite( g, (short)(7500+battleState.selectedIcon), 82, 86 + 6 );
            } // if
    }

    /**
     * Draws the sprite of a unit's template at the given position.
     *
     * @param g     graphics context
     * @param unit  unit instance
     * @param isoX  X position
     * @param isoY  Y position
     */
    private static void drawUnit( Graphics g, Unit unit, int isoX, int isoY ) {
        UnitStats ut = GameAssets.findUnit((int) unit.templateId);
        GameStore.drawSprite( g, ut.range, isoX, isoY );
    }

    private int listOffset;

    /**
     * Draws the tooltip popup when active: its box, the icon row and the text lines.
     * A leading digit on a line selects the font.
     */
    private void drawPopup( Graphics g )
    {
        // card fill
        g.setColor( 0x645F );
        g.fillRect(listOffset, anchorY4, hitCol, (hitRow + (lastY*15)) );
        // card border
        g.setColor( 0xFFF640 );
        g.drawRect(listOffset, anchorY4, hitCol-1, (hitRow-1 + (lastY*15)));
        int iY = 0;
        g.setClip( listOffset, anchorY4, hitCol, (hitRow + (lastY*15))-2 );
        g.translate( 0, -animValue );
        for( int iS = 0; iS < helpLabels.length + lastY; iS++  )
        {
            if( iS == 1 && dataBuffer != null && dataBuffer.length > 0 ) {

                for( int iX = 0; iX < dataBuffer.length; iX++ ) {
                    g.drawImage(GameAssets.iconImage, listOffset+12+ iX*20, anchorY4+12+iY, Graphics.HCENTER | Graphics.VCENTER);
                    if( dataBuffer[iX] != -1 ) {
                        GameAssets.drawSideA(g, dataBuffer[iX], listOffset+12 + iX*20, anchorY4+12+iY);
                    }
                }
                iY+=18;
            }

            if( !(helpLabels[iS].equals( ""  ) ) )
            {
                byte paletteId = 0;
                if( helpLabels[ iS ].length() >= 1 ) {
                    byte code = (byte)(helpLabels[ iS ].charAt( 0 ) - '0');
                    int len0 = 1;
                    if (!isDigit(helpLabels[iS].charAt( 0 ))) {
                        code = paletteId;
                        len0 = 0;
                    }
                    if( code < 6 )
                        paletteId = code;
                    Configs.titleFonts[paletteId].drawString( g, helpLabels[iS].substring( len0 ), listOffset+4, anchorY4+4+iY, 0 );

                    iY += 15;
                } // if
            }
        } // for

        if( lastY < 0 ) lastY++;

    } // void drawPopup

    public static boolean isDigit(char c){
        if ( c >= '0' && c <= '9'  ) {
            return true;
        } else {
            return false;
        }
    }

    /** End index used for the last page of cells. */
    private int cellLimit;

    /** Cell count compared against the current page. */
    private int pageLimit;

    /** Current page of 42 cells within `items2`. */
    int kindOffset;

    private void drawPagedCells(Graphics graphics){
        try {

            int from  = ( offsetX/cellHeight ) * columns;
            if( from < 0 ) from = 0;
            int to = from + columns*mode2;
            if( to > 42 )
                to = 42;
            if(kindOffset * 42+42 > pageLimit)
                to = cellLimit;
            for( int iItem = from; iItem < to; iItem++ )
            {
                if( closing )
                    return;
                int indeCell = iItem + kindOffset*42;
                if( indeCell >= items2.size() ) continue;
                CellButton info = (CellButton)items2.elementAt( indeCell );
                if( info == null )
                    continue;

                int startX = cellWidth/2   + cellWidth*( iItem%columns );
                int startY = (cellHeight/2) + cellHeight*( iItem/columns);

                info.paint( graphics, startX, startY);

            } // iItem

        }
        catch( Exception e ) {
            return;
        }

    } // drawPagedCells

    private void drawAllCells(Graphics graphics){
        try {

            int from  = ( offsetX/cellHeight ) * columns;
            if( from < 0 ) from = 0;
            int to = from + columns*mode2;
            if( to > items2.size() )
                to = items2.size();
            for( int iItem = from; iItem < to; iItem++ )
            {
                if( closing )
                    return;

                CellButton info = (CellButton)items2.elementAt( iItem );

                int startX = cellWidth/2   + cellWidth*( iItem%columns );
                int startY = (cellHeight/2) + cellHeight*( iItem/columns);

                info.paint( graphics, startX, startY);

            } // iItem

        }
        catch( Exception e ) {
            return;
        }

    }

    private void refreshCells() {
        items2.removeAllElements();
        int len  = GameAssets.entryList.size();
        for(int i = 0; i < len; i++){
            ItemDefinition data = (ItemDefinition) GameAssets.entryList.elementAt( i );
            int iI = i;
            if( data.tier != stateIndex || !data.unlocked) continue;
            items2.addElement( new ItemCellButton( this, "", new TooltipBuilder(this, data, iI), data ) );
        }
    }

    private int priorityMax;

    private String helpLabels[];

    public String title;

    public final void clearPopup()
    {
        active = false;
        dataBuffer = null;
    }

    private void showPopup( String text, int anchorX, int anchorY ) {
        if( active )
        {
            lastY = 0;
            clearPopup();

        } else
        if( !active )
        {
            active = true;
            String textStr = text.replace('\u00c2', '\u00e2');
            hitCol = 125;
            listOffset = anchorX + itemCount + anchorOffsetX -  hitCol/2 + 9;
            anchorY4 = anchorY + anchorY3 + anchorOffsetY + 18;
            helpLabels = Configs.wrapFont.wrapText( textStr, hitCol - 10 );
            hitRow =  helpLabels.length*15+8 + (dataBuffer != null ? 16 : 0);
            listOffset -= scrollX;
            if( listOffset + 1 + hitCol > GameScreen2.width )
                listOffset = GameScreen2.width - hitCol - 1;
            else if( listOffset + 1 < 0 )
                listOffset = -1;

            anchorY4 -= InventoryScreen2.offsetX;

            if (lastY == 0)
                lastY = -( helpLabels.length - 1 );
            animTarget = 0;
            animValue = 0;
            dragStart = 0;
            if( hitRow > 100 ) {
                dragStart = hitRow - 100;
                if( dragStart < 0 )
                    dragStart = 0;
                hitRow = 100;
            }
            if( anchorY4 + hitRow > GameScreen2.height - 20 ) {
                anchorY4 = GameScreen2.height - 20 - hitRow;
            }

        } // if
    }

    private static int animTarget;

    private static int animValue;

    private static int dragStart;

    private static byte animLeftFrames;

    public int lastY;

    /** Number of cells to show horizontally. */
    public int columns = 7;

    public Vector items;

    public static int getQuantity( int code )
    {
        return GameScreen2.menuScreen.player.blackout[code];
    }

    private Vector buildEntries()
    {
        Vector ee = new Vector();

        int count = 0;
        for( int iI = 1, units = Unit2.sprites.length; iI < units; iI++)
        {
            int size = iI;
            if( getQuantity( iI ) > 0) {
                ee.addElement( new ListEntry( this, "", new ListAction(this, size, count), size ) );
                count++;
            }

        } // iI

        int size = Unit2.messages.size();
        for(int iI = 0; iI < size; iI++) {
            BagEntry va = (BagEntry)Unit2.messages.elementAt( iI );
            ee.addElement( new EntryButton( this, "", new EntryAction(this, va, count), va ) );
            count++;
        }

        size = Unit2.sharedQueue.size();
        for(int iI = 0; iI < size; iI++) {
            int i = count;
            BagEntry va = (BagEntry)Unit2.sharedQueue.elementAt( iI );
            ItemDefinition entry = GameAssets.findEntry( va.itemId );

            ee.addElement( new SkillButton( this, "", new SkillAction(this, va, i), va, i, entry ) );
            count ++;
        }

        size = Unit2.queuedEntries.size();
        for(int iI = 0; iI < size; iI++) {
            int i = count;
            BagEntry va = (BagEntry)Unit2.queuedEntries.elementAt( iI );
            ItemDefinition entry = GameAssets.findEntry( va.itemId );
            ee.addElement( new UnitButton( this, "", new UnitAction(this, va, i), va, entry ) );
            count++;
        }

        size = Enemy2.itemList.size();
        for(int iI = 0; iI < size; iI++) {
            int i = count;
            Item2 va = (Item2)Enemy2.itemList.elementAt( iI );
            ee.addElement( new ItemButton( this, "", new TooltipAction(this, va, i), va ) );
            count++;
        }

        size = Enemy2.unitList.size();
        for(int iI = 0; iI < size; iI++) {
            int i = count;
            Unit va = (Unit)Enemy2.unitList.elementAt( iI );
            ee.addElement( new UnitEntry( this, "", new UnitEntryAction(this, va, i), va ) );
            count++;
        }

        if( Unit2.frameDelays != null ) {
            for( int iS = 0, len = Unit2.frameDelays.length; iS < len; iS++)
            {
                int iSt = iS;
                if( Unit2.frameDelays[ iS ] > 0 )
                {
                    int size1 = count;
                    int s = ItemNames.spriteIds[ iSt ] + 8000;
                    ee.addElement( new CountButton( this, "",
                            new CountAction(this, iSt, size1), s,
                            ""+Unit2.frameDelays[ iSt ] ) );
                    count++;
                }
            }
        }

        return ee;

    } // buildEntries()

    protected final void showItemTooltip( short currentGroupId, int offsetX, int offsetY )
    {
        ItemDefinition entry = GameAssets.findEntry( currentGroupId );

        char[] cs = "".toCharArray();
        cs[0] ^= 0x38d5;
        String text = Unit.joinWith(entry.slotName, CipherTableWorker.decryptString(cs, 15561 << 16 | 0x60ae));

        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x8e;
        text += Unit.joinWith(entry.label, CipherTableWorker.decryptString(cs1, 30844 << 16 | 0x50b6));

        if(flagQ ) {
            char[] cs2 = "".toCharArray();
            cs2[6] ^= 0x5aec;
            String uses = new StringBuffer( CipherTableWorker.decryptString(cs2, 11420 << 16 | 0x507e) ).append( entry.uses/5 ).toString();
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x172e;
            text += Unit.joinWith(uses, CipherTableWorker.decryptString(cs3, 30220 << 16 | 0x2351));
        }
        showPopup( text, offsetX, offsetY);

    } // ::showItemTooltip

    protected final void showItemDetail( short currentGroupId, int offsetX, int offsetY )
    {

        ItemDefinition entry = GameAssets.findEntry( currentGroupId );
        char[] cs = "".toCharArray();
        cs[0] ^= 0x6ae5;
        String name = Unit.joinWith(entry.slotName, LabelCipher.decryptString(cs, 24346 << 16 | 0x9f4));

        char[] cs1 = "".toCharArray();
        cs1[9] ^= 0x5d36;
        name += LabelCipher.decryptString(cs1, 31749 << 16 | 0x16a3);

        char[] cs2 = "".toCharArray();
        cs2[0] ^= 0x33d;
        name += Unit.joinWith(entry.label, LabelCipher.decryptString(cs2, 1422 << 16 | 0x1c13));

        if(flagQ ) {
            char[] cs3 = "".toCharArray();
            cs3[11] ^= 0x7c30;
            String uses = new StringBuffer( LabelCipher.decryptString(cs3, 21648 << 16 | 0x4412) ).append( entry.uses/5 ).toString();
            char[] cs4 = "".toCharArray();
            cs4[0] ^= 0x33fb;
            name += Unit.joinWith(uses, LabelCipher.decryptString(cs4, 22367 << 16 | 0xa1e));
        }
        showPopup( name, offsetX, offsetY);

    } // ::showItemDetail

}
